/*
 * A plain holder with getters and setters only. No method here checks or changes a value, so the 0
 * or 1 rule for the two int flags is kept by whoever sets them.
 */
package com.tcs.djb.mob.beans.dynamicdata;

/**
 * The device's link between a K No and the client id the server gave it. Stored in the client
 * mapping table; isAlreadyRegistered and otpVerified are 0 or 1.
 */
public class ClientKNoMapping {

	private String appId;
	private String srcId;
	private String id;
	private String kno;
	private String otp;
	/**
	 * These flags are ints rather than booleans, so a new object starts at 0 for both and any
	 * other int is accepted as given.
	 */
	private int isAlreadyRegistered;
	private int otpVerified;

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
	public String getOtp() {
		return otp;
	}
	public void setOtp(String otp) {
		this.otp = otp;
	}
	public int getIsAlreadyRegistered() {
		return isAlreadyRegistered;
	}
	public void setIsAlreadyRegistered(int isAlreadyRegistered) {
		this.isAlreadyRegistered = isAlreadyRegistered;
	}
	public int getOtpVerified() {
		return otpVerified;
	}
	public void setOtpVerified(int otpVerified) {
		this.otpVerified = otpVerified;
	}
}
