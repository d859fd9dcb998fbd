package com.tcs.djb.mob.db;

/**
 * The Class AuthDetails2.
 */
public class AuthDetails2 {
	
	/** The password. */
	private String password;
	
	/** The expiry. */
	private String expiry;
	
	/** The authenticated. */
	private boolean authenticated;
	
	/** The client id. */
	private String clientId;
	
	/** The device id. */
	private String deviceId;
	
	/** The status. */
	private int status;
	
	/** The ip. */
	private String ip;
	
	/** The src. */
	private String src;
	
	/**
	 * Gets the src.
	 * 
	 * @return the src
	 */
	public String getSrc() {
		// Holds values only. No setter validates or copies its argument, so null and empty strings
		// are kept exactly as given.
		return src;
	}
	
	/**
	 * Gets the client id.
	 * 
	 * @return the client id
	 */
	public String getClientId() {
		return clientId;
	}
	
	/**
	 * Gets the ip.
	 * 
	 * @return the ip
	 */
	public String getIp() {
		return ip;
	}
	
	/**
	 * Gets the status.
	 * 
	 * @return the status
	 */
	public int getStatus() {
		// status is an int and reads 0 until setStatus is called, so an unset status cannot be
		// told apart from a stored 0.
		return status;
	}
	
	/**
	 * Gets the device id.
	 * 
	 * @return the device id
	 */
	public String getDeviceId() {
		return deviceId;
	}
	
	/**
	 * Gets the expiry.
	 * 
	 * @return the expiry
	 */
	public String getExpiry() {
		// Expiry is kept as text. This class never parses it or compares it with the clock.
		return expiry;
	}
	
	/**
	 * Gets the password.
	 * 
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}
	
	/**
	 * Checks if is authenticated.
	 * 
	 * @return true, if is authenticated
	 */
	public boolean isAuthenticated() {
		// This flag changes only through setAuthenticated. It is not derived from status or
		// expiry, so a passed expiry leaves it true.
		return authenticated;
	}
	
	/**
	 * Sets the src.
	 * 
	 * @param src
	 *            the new src
	 */
	public void setSrc(String src) {
		this.src = src;
	}
	
	/**
	 * Sets the authenticated.
	 * 
	 * @param authenticated
	 *            the new authenticated
	 */
	public void setAuthenticated(boolean authenticated) {
		this.authenticated = authenticated;
	}
	
	/**
	 * Sets the client id.
	 * 
	 * @param clientId
	 *            the new client id
	 */
	public void setClientId(String clientId) {
		this.clientId = clientId;
	}
	
	/**
	 * Sets the ip.
	 * 
	 * @param ip
	 *            the new ip
	 */
	public void setIp(String ip) {
		this.ip = ip;
	}
	
	/**
	 * Sets the status.
	 * 
	 * @param status
	 *            the new status
	 */
	public void setStatus(int status) {
		this.status = status;
	}
	
	/**
	 * Sets the device id.
	 * 
	 * @param deviceId
	 *            the new device id
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	
	/**
	 * Sets the expiry.
	 * 
	 * @param expiry
	 *            the new expiry
	 */
	public void setExpiry(String expiry) {
		this.expiry = expiry;
	}
	
	/**
	 * Sets the password.
	 * 
	 * @param password
	 *            the new password
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/*
	 * Room columns of BankDetailsEntity (RoomDetailsDao_Impl) over the fields
	 * ApplicantDetailsFragment fills.
	 */
	public int getId() { return status; }
	public void setId(int id) { status = id; }
	public String getBankName() { return clientId; }
	public void setBankName(String bankName) { clientId = bankName; }
	public String getBranchName() { return ip; }
	public void setBranchName(String branchName) { ip = branchName; }
	public String getIfscCode() { return deviceId; }
	public void setIfscCode(String ifscCode) { deviceId = ifscCode; }
	public String getAccNum() { return src; }
	public void setAccNum(String accNum) { src = accNum; }
	public String getSubmittedBy() { return password; }
	public void setSubmittedBy(String submittedBy) { password = submittedBy; }
	public String getSahayakName() { return expiry; }
	public void setSahayakName(String sahayakName) { expiry = sahayakName; }
	public boolean isAccepted() { return authenticated; }
	public void setAccepted(boolean accepted) { authenticated = accepted; }
}
