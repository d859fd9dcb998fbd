/*
 * Mutable holder for a grievance category's code, name and description, read and written through
 * plain accessors with no validation, so unset fields stay null.
 */
package com.tcs.djb.mob.beans.dynamicdata;

public class GrievanceCatModel {
	private String catCode;
	private String catDescription;
	private String catName;
	
	public String getCatCode() {
		return catCode;
	}
	public String getCatDescription() {
		return catDescription;
	}
	public String getCatName() {
		return catName;
	}
	public void setCatCode(String catCode) {
		this.catCode = catCode;
	}
	public void setCatDescription(String catDescription) {
		this.catDescription = catDescription;
	}
	public void setCatName(String catName) {
		this.catName = catName;
	}
}
