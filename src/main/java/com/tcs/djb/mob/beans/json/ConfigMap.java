/*
 * A key and value pair that Gson fills from one configMapList entry; both stay null when missing,
 * and nothing here checks for duplicate keys.
 */
package com.tcs.djb.mob.beans.json;

/**
 * One key and value of the server's configuration ("configMapList" entries).
 */
public class ConfigMap {

	private String key;
	private String value;

	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
