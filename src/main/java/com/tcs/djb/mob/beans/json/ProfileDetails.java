/*
 * Mutable holder for one profile's id, email, mobNo, status and msg. Setters store their values
 * unchanged and check nothing, so any field may be null or empty.
 */
package com.tcs.djb.mob.beans.json;

/**
 * The "ProfileDetails" part of the profile requests and replies (Gson, field names are the JSON
 * keys). Stored locally with the K No as its id.
 */
public class ProfileDetails {

	/**
	 * Kept as a String, so the id is stored exactly as set; nothing here requires it to be
	 * numeric.
	 */
	private String id;
	private String email;
	private String mobNo;
	private String status;
	private String msg;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getMobNo() {
		return mobNo;
	}
	public void setMobNo(String mobNo) {
		this.mobNo = mobNo;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
}
