/*
 * Holds one registration record as string properties: appId, srcId, id, kno, two bill ids, two
 * receipt ids, emailId, mobNo, isReg, curTime, ip, mac, msg and status. Plain accessors store and
 * return them without validation or conversion. toString gives a summary of only the non-null
 * fields and leaves out curTime, ip and mac entirely.
 */
package com.tcs.djb.mob.beans.json;

public class RegistrationDetails {
	
	private String appId;
	
	/**
	 * The ids come in numbered pairs, billId1/billId2 and receiptId1/receiptId2. Each one is set
	 * and printed independently, so either member of a pair may be null.
	 */
	private String billId1;
	private String billId2;
	/**
	 * Held as text, so no time zone or format is applied here.
	 */
	private String curTime;
	private String emailId;
	private String id;
	private String ip;
	/**
	 * Held as a String rather than a boolean, so its value is whatever text the caller stores, and
	 * null means unset.
	 */
	private String isReg;
	private String kno;
	private String mac;
	private String mobNo;
	private String msg;
	private String receiptId1;
	private String receiptId2;
	private String srcId;
	private String status;
	/**
	 * Getters and setters copy references straight in and out, with no trimming, defaulting or
	 * null checks.
	 */
	public String getAppId() {
		return appId;
	}
	public String getBillId1() {
		return billId1;
	}
	public String getBillId2() {
		return billId2;
	}
	public String getCurTime() {
		return curTime;
	}
	public String getEmailId() {
		return emailId;
	}
	public String getId() {
		return id;
	}
	public String getIp() {
		return ip;
	}
	public String getIsReg() {
		return isReg;
	}
	public String getKno() {
		return kno;
	}
	public String getMac() {
		return mac;
	}
	public String getMobNo() {
		return mobNo;
	}
	public String getMsg() {
		return msg;
	}
	public String getReceiptId1() {
		return receiptId1;
	}
	public String getReceiptId2() {
		return receiptId2;
	}
	public String getSrcId() {
		return srcId;
	}
	public String getStatus() {
		return status;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public void setBillId1(String billId1) {
		this.billId1 = billId1;
	}
	public void setBillId2(String billId2) {
		this.billId2 = billId2;
	}
	public void setCurTime(String curTime) {
		this.curTime = curTime;
	}
	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public void setIsReg(String isReg) {
		this.isReg = isReg;
	}
	public void setKno(String kno) {
		this.kno = kno;
	}
	public void setMac(String mac) {
		this.mac = mac;
	}
	public void setMobNo(String mobNo) {
		this.mobNo = mobNo;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setReceiptId1(String receiptId1) {
		this.receiptId1 = receiptId1;
	}
	public void setReceiptId2(String receiptId2) {
		this.receiptId2 = receiptId2;
	}
	public void setSrcId(String srcId) {
		this.srcId = srcId;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * Appends name=value followed by ", " for each non-null field, in a fixed order that differs
	 * from declaration order: srcId and id come right after appId, and isReg comes just before
	 * status. curTime, ip and mac are never printed, whatever their values.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("RegistrationDetails [");
		if (appId != null) {
			builder.append("appId=");
			builder.append(appId);
			builder.append(", ");
		}
		if (srcId != null) {
			builder.append("srcId=");
			builder.append(srcId);
			builder.append(", ");
		}
		if (id != null) {
			builder.append("id=");
			builder.append(id);
			builder.append(", ");
		}
		if (billId1 != null) {
			builder.append("billId1=");
			builder.append(billId1);
			builder.append(", ");
		}
		if (billId2 != null) {
			builder.append("billId2=");
			builder.append(billId2);
			builder.append(", ");
		}
		
		if (emailId != null) {
			builder.append("emailId=");
			builder.append(emailId);
			builder.append(", ");
		}
		if (kno != null) {
			builder.append("kno=");
			builder.append(kno);
			builder.append(", ");
		}
		if (mobNo != null) {
			builder.append("mobNo=");
			builder.append(mobNo);
			builder.append(", ");
		}
		if (msg != null) {
			builder.append("msg=");
			builder.append(msg);
			builder.append(", ");
		}
		if (receiptId1 != null) {
			builder.append("receiptId1=");
			builder.append(receiptId1);
			builder.append(", ");
		}
		if (receiptId2 != null) {
			builder.append("receiptId2=");
			builder.append(receiptId2);
			builder.append(", ");
		}
		if (isReg != null) {
			builder.append("isReg=");
			builder.append(isReg);
			builder.append(", ");
		}
		
		// status closes the list with no separator. With only appId="A1" set, the result is
		// "RegistrationDetails [appId=A1, ]". With appId="A1" and status="OK" it is
		// "RegistrationDetails [appId=A1, status=OK]". With every field null it is
		// "RegistrationDetails []".
		if (status != null) {
			builder.append("status=");
			builder.append(status);
		}
		
		builder.append("]");
		
		return builder.toString();
	}
	
	

}
