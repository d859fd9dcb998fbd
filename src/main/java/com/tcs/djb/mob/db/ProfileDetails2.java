package com.tcs.djb.mob.db;

/**
 * The Class ProfileDetails2.
 */
public class ProfileDetails2 { 

	/** The category. */
	private String category;
	
	/** The email. */
	private String email;
	
	/** The name. */
	private String name;
	
	/** The address. */
	private String address;
	
	/** The mobile. */
	private String mobile;
	
	/** The sequence. */
	private int sequence;
	
	/** The enabled. */
	private boolean enabled;
	
	/**
	 * Gets the email.
	 * 
	 * @return the email
	 */
	public String getEmail() {
		// Holds values only. Setters store their arguments unchecked, and null stays null.
		return email;
	}
	
	/**
	 * Gets the category.
	 * 
	 * @return the category
	 */
	public String getCategory() {
		// Category is free text. No set of allowed values is enforced.
		return category;
	}
	
	/**
	 * Gets the sequence.
	 * 
	 * @return the sequence
	 */
	public int getSequence() {
		// sequence reads 0 until set, so 0 also means "never assigned".
		return sequence;
	}
	
	/**
	 * Gets the address.
	 * 
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}
	
	/**
	 * Gets the name.
	 * 
	 * @return the name
	 */
	public String getName() {
		return name;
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
	 * Checks if is enabled.
	 * 
	 * @return true, if is enabled
	 */
	public boolean isEnabled() {
		// enabled is false until setEnabled(true) is called.
		return enabled;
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
	 * Sets the enabled.
	 * 
	 * @param enabled
	 *            the new enabled
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	/**
	 * Sets the category.
	 * 
	 * @param category
	 *            the new category
	 */
	public void setCategory(String category) {
		this.category = category;
	}
	
	/**
	 * Sets the sequence.
	 * 
	 * @param sequence
	 *            the new sequence
	 */
	public void setSequence(int sequence) {
		this.sequence = sequence;
	}
	
	/**
	 * Sets the address.
	 * 
	 * @param address
	 *            the new address
	 */
	public void setAddress(String address) {
		this.address = address;
	}
	
	/**
	 * Sets the name.
	 * 
	 * @param name
	 *            the new name
	 */
	public void setName(String name) {
		this.name = name;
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
	 * Room columns of GovDetailsEntity (RoomDetailsDao_Impl) over the fields
	 * ConnectionInfoFragment fills.
	 */
	public int getId() { return sequence; }
	public void setId(int id) { sequence = id; }
	public boolean isGovEmp() { return enabled; }
	public void setGovEmp(boolean govEmp) { enabled = govEmp; }
	public String getOrgName() { return name; }
	public void setOrgName(String orgName) { name = orgName; }
	public String getEmpId() { return email; }
	public void setEmpId(String empId) { email = empId; }
	public String getRetireDate() { return mobile; }
	public void setRetireDate(String retireDate) { mobile = retireDate; }
	public String getOfcNameAddress() { return address; }
	public void setOfcNameAddress(String ofcNameAddress) { address = ofcNameAddress; }
	public String getGovIDImg() { return category; }
	public void setGovIDImg(String govIDImg) { category = govIDImg; }
}
