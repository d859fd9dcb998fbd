package com.tcs.djb.mob.db;

/**
 * The Class MeterReading.
 */
public class MeterReading {
	/** The kn no. */
	private String knNo;
	
	/** The reading count. */
	private int readingCount;
	
	/** The read date. */
	private String readDate;
	
	/** The remark. */
	private String remark;
	
	/** The status. */
	private String status;
	
	/** The active. */
	private boolean active;
	
	/** The verified. */
	private boolean verified;
	
	/**
	 * Gets the status.
	 * 
	 * @return the status
	 */
	public String getStatus() {
		// Holds values only. Setters store their arguments unchecked.
		return status;
	}
	
	/**
	 * Gets the remark.
	 * 
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}
	
	/**
	 * Gets the reading count.
	 * 
	 * @return the reading count
	 */
	public int getReadingCount() {
		// readingCount reads 0 until set, so 0 also covers "never assigned".
		return readingCount;
	}
	
	/**
	 * Gets the kn no.
	 * 
	 * @return the kn no
	 */
	public String getKnNo() {
		return knNo;
	}
	
	/**
	 * Gets the read date.
	 * 
	 * @return the read date
	 */
	public String getReadDate() {
		// The read date is text in no enforced format.
		return readDate;
	}
	
	/**
	 * Checks if is active.
	 * 
	 * @return true, if is active
	 */
	public boolean isActive() {
		// active and verified are separate flags, both false until set. Neither setter changes the
		// other flag.
		return active;
	}
	
	/**
	 * Checks if is verified.
	 * 
	 * @return true, if is verified
	 */
	public boolean isVerified() {
		return verified;
	}
	
	/**
	 * Sets the status.
	 * 
	 * @param status
	 *            the new status
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	
	/**
	 * Sets the remark.
	 * 
	 * @param remark
	 *            the new remark
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	/**
	 * Sets the active.
	 * 
	 * @param active
	 *            the new active
	 */
	public void setActive(boolean active) {
		this.active = active;
	}
	
	/**
	 * Sets the verified.
	 * 
	 * @param verified
	 *            the new verified
	 */
	public void setVerified(boolean verified) {
		this.verified = verified;
	}
	
	/**
	 * Sets the reading count.
	 * 
	 * @param readingCount
	 *            the new reading count
	 */
	public void setReadingCount(int readingCount) {
		this.readingCount = readingCount;
	}
	
	/**
	 * Sets the kn no.
	 * 
	 * @param knNo
	 *            the new kn no
	 */
	public void setKnNo(String knNo) {
		this.knNo = knNo;
	}
	
	/**
	 * Sets the read date.
	 * 
	 * @param readDate
	 *            the new read date
	 */
	public void setReadDate(String readDate) {
		this.readDate = readDate;
	}

	/*
	 * Room columns of OtherDetailsEntity (RoomDetailsDao_Impl) over the fields
	 * PersonalInfoFragment fills.
	 */
	public int getId() { return readingCount; }
	public void setId(int id) { readingCount = id; }
	public String getZroLocation() { return readDate; }
	public void setZroLocation(String zroLocation) { readDate = zroLocation; }
	public String getModeOfPayment() { return knNo; }
	public void setModeOfPayment(String modeOfPayment) { knNo = modeOfPayment; }
	public String getChildNum() { return remark; }
	public void setChildNum(String childNum) { remark = childNum; }
	public String getAdultNum() { return status; }
	public void setAdultNum(String adultNum) { status = adultNum; }
	public boolean isChkEmailSMS() { return active; }
	public void setChkEmailSMS(boolean chkEmailSMS) { active = chkEmailSMS; }
	public boolean isChkPaperSMS() { return verified; }
	public void setChkPaperSMS(boolean chkPaperSMS) { verified = chkPaperSMS; }
}
