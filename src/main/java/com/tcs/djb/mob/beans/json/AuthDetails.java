/*
 * A mutable data holder with no logic. LoginTask gets one instance from the reply parser and
 * copies its exp, key and refreshKey into another, the AppGlobals login record, before storing
 * that one.
 */
package com.tcs.djb.mob.beans.json;

/**
 * The "AuthDetails" part of the requests and replies (Gson, field names are the JSON keys).
 * exp is the session length in milliseconds; status "S" marks a good reply.
 */
public class AuthDetails {

	private String id;
	private String kno;
	private String key;
	private String refreshKey;
	/**
	 * Declared long because a millisecond count passes the int limit after about 24.8 days; a key
	 * missing from the JSON leaves it at 0.
	 */
	private long exp;
	private String appId;
	private String srcId;
	private String mac;
	private String ip;
	private String curTime;
	/**
	 * LoginTask compares this with S ignoring case; a null status is treated as not good.
	 */
	private String status;
	private String msg;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getKno() {
		return kno;
	}
	public void setKno(String kno) {
		this.kno = kno;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getRefreshKey() {
		return refreshKey;
	}
	public void setRefreshKey(String refreshKey) {
		this.refreshKey = refreshKey;
	}
	public long getExp() {
		return exp;
	}
	public void setExp(long exp) {
		this.exp = exp;
	}
	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public String getSrcId() {
		return srcId;
	}
	public void setSrcId(String srcId) {
		this.srcId = srcId;
	}
	public String getMac() {
		return mac;
	}
	public void setMac(String mac) {
		this.mac = mac;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public String getCurTime() {
		return curTime;
	}
	public void setCurTime(String curTime) {
		this.curTime = curTime;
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
