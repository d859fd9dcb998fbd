package com.tcs.djb.mob.beans.json;

public class AccountDetails {
	
	private String addr;
	private String cat;
	/**
	 * Held as a String, so checks must compare text rather than test a boolean.
	 */
	private String isSbActive;
	private String name;
	private String otherDtl;
	private String msg;
	private String status;
	
	public AccountDetails() {
		super();
	}
	
	/**
	 * Fills only msg and status. addr, cat, isSbActive, name and otherDtl stay null.
	 */
	public AccountDetails(String msg, String status) {
		this.msg = msg;
		this.status = status;
	}

	public String getAddr() {
	  return addr;
	}

	/**
	 * @param addr the addr to set
	 */
	public void setAddr(String addr) {
	  this.addr = addr;
	}

	/**
	 * @return the cat
	 */
	public String getCat() {
	  return cat;
	}

	/**
	 * @param cat the cat to set
	 */
	public void setCat(String cat) {
	  this.cat = cat;
	}

	/**
	 * @return the isSbActive
	 */
	public String getIsSbActive() {
	  return isSbActive;
	}

	/**
	 * @param isSbActive the isSbActive to set
	 */
	public void setIsSbActive(String isSbActive) {
	  this.isSbActive = isSbActive;
	}

	/**
	 * @return the msg
	 */
	public String getMsg() {
	  return msg;
	}

	/**
	 * @param msg the msg to set
	 */
	public void setMsg(String msg) {
	  this.msg = msg;
	}

	/**
	 * @return the name
	 */
	public String getName() {
	  return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
	  this.name = name;
	}

	/**
	 * @return the otherDtl
	 */
	public String getOtherDtl() {
	  return otherDtl;
	}

	/**
	 * @param otherDtl the otherDtl to set
	 */
	public void setOtherDtl(String otherDtl) {
	  this.otherDtl = otherDtl;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
	  return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
	  this.status = status;
	}

	@Override
	public String toString() {
		// Prints msg before name, which differs from the declaration order.
		return "AccountDetails [addr=" + addr + ", cat=" + cat + ", isSbActive="
				+ isSbActive + ", msg=" + msg + ", name=" + name
				+ ", otherDtl=" + otherDtl + ", status=" + status + "]";
	}


	
}
