package com.tcs.djb.mob.db;

/**
 * The Class BillDetails2.
 */
public class BillDetails2 {
	
	/** The bill id. */
	private String billId;
	
	/** The kn no. */
	private String knNo;
	
	/** The due date. */
	private String dueDate;
	
	/** The bill round. */
	private String billRound;
	
	/** The amount. */
	private String amount;
	
	/** The status. */
	private String status;
	
	/** The email. */
	private String email;
	
	/** The mobile. */
	private String mobile;
	
	/** The src. */
	private String src;
	
	/** The request no. */
	private int requestNo;
	
	/** The active. */
	private boolean active;
	
	/** The payment date. */
	private String paymentDate;
	
	/** The remarks. */
	private String remarks;
	
	/**
	 * Gets the src.
	 * 
	 * @return the src
	 */
	public String getSrc() {
		// Holds values only. Setters store their arguments unchecked, and ReceiptDetails repeats
		// these fields without sharing this type, so a change here does not reach it.
		return src;
	}

	/**
	 * Gets the request no.
	 * 
	 * @return the request no
	 */
	public int getRequestNo() {
		// requestNo reads 0 until set, so 0 also stands for "never assigned".
		return requestNo;
	}
	
	/**
	 * Gets the remarks.
	 * 
	 * @return the remarks
	 */
	public String getRemarks() {
		return remarks;
	}

	/**
	 * Gets the bill id.
	 * 
	 * @return the bill id
	 */
	public String getBillId() {
		return billId;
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
	 * Gets the due date.
	 * 
	 * @return the due date
	 */
	public String getDueDate() {
		// Due date and payment date are plain strings. No format is enforced, and no ordering
		// between them is checked.
		return dueDate;
	}

	/**
	 * Gets the email.
	 * 
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * Gets the payment date.
	 * 
	 * @return the payment date
	 */
	public String getPaymentDate() {
		return paymentDate;
	}

	/**
	 * Gets the bill round.
	 * 
	 * @return the bill round
	 */
	public String getBillRound() {
		return billRound;
	}

	/**
	 * Gets the amount.
	 * 
	 * @return the amount
	 */
	public String getAmount() {
		// The amount is text. A caller doing arithmetic must parse it, and a non-numeric string is
		// stored and returned as given.
		return amount;
	}

	/**
	 * Gets the status.
	 * 
	 * @return the status
	 */
	public String getStatus() {
		// Here status is a String, whereas AuthDetails2 keeps an int status. The two cannot be
		// compared directly.
		return status;
	}

	/**
	 * Gets the mobile.
	 * 
	 * @return the mobile
	 */
	public String getMobile() {
		return mobile;
	}

	/**
	 * Checks if is active.
	 * 
	 * @return true, if is active
	 */
	public boolean isActive() {
		// active is false until setActive(true) is called.
		return active;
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
	 * Sets the request no.
	 * 
	 * @param requestNo
	 *            the new request no
	 */
	public void setRequestNo(int requestNo) {
		this.requestNo = requestNo;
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
	 * Sets the remarks.
	 * 
	 * @param remarks
	 *            the new remarks
	 */
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	/**
	 * Sets the bill id.
	 * 
	 * @param billId
	 *            the new bill id
	 */
	public void setBillId(String billId) {
		this.billId = billId;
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
	 * Sets the due date.
	 * 
	 * @param dueDate
	 *            the new due date
	 */
	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}

	/**
	 * Sets the email.
	 * 
	 * @param email
	 *            the new email
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * Sets the payment date.
	 * 
	 * @param paymentDate
	 *            the new payment date
	 */
	public void setPaymentDate(String paymentDate) {
		this.paymentDate = paymentDate;
	}

	/**
	 * Sets the bill round.
	 * 
	 * @param billRound
	 *            the new bill round
	 */
	public void setBillRound(String billRound) {
		this.billRound = billRound;
	}

	/**
	 * Sets the amount.
	 * 
	 * @param amount
	 *            the new amount
	 */
	public void setAmount(String amount) {
		this.amount = amount;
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
	 * Sets the mobile.
	 * 
	 * @param mobile
	 *            the new mobile
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/*
	 * Room columns of BillingAddressDetailsEntity (RoomDetailsDao_Impl) over the fields
	 * ConnectionDetailsFragment fills, mapped as in ReceiptDetails.
	 */
	public int getId() { return requestNo; }
	public void setId(int id) { requestNo = id; }
	public String getPinCode() { return knNo; }
	public void setPinCode(String pinCode) { knNo = pinCode; }
	public String getLocality() { return billId; }
	public void setLocality(String locality) { billId = locality; }
	public String getSubLocality() { return billRound; }
	public void setSubLocality(String subLocality) { billRound = subLocality; }
	public String getHouseNum() { return src; }
	public void setHouseNum(String houseNum) { src = houseNum; }
	public String getRoadNum() { return dueDate; }
	public void setRoadNum(String roadNum) { dueDate = roadNum; }
	public String getSubLocality1() { return amount; }
	public void setSubLocality1(String subLocality1) { amount = subLocality1; }
	public String getSubLocality2() { return status; }
	public void setSubLocality2(String subLocality2) { status = subLocality2; }
	public String getSubColony() { return paymentDate; }
	public void setSubColony(String subColony) { paymentDate = subColony; }
	public String getVillage() { return mobile; }
	public void setVillage(String village) { mobile = village; }
	public String getKhasraNum() { return remarks; }
	public void setKhasraNum(String khasraNum) { remarks = khasraNum; }
	public String getSocietyName() { return email; }
	public void setSocietyName(String societyName) { email = societyName; }
	public boolean isJJRColony() { return active; }
	public void setJJRColony(boolean jjrColony) { active = jjrColony; }
}
