package com.tcs.djb.mob.beans.json;

/**
 * All values are text, coordinates included, and no parsing or range check happens here. There is
 * no toString override, so logging shows only the class name and hash code.
 */
public class BillingDetails {

	/**
	 * Spelled kno here, so the accessors are getKno and setKno, unlike getkNo in other beans.
	 */
	private String kno;
	private String billRnd;
	private String mtrRd;
	private String mtrRdDt;
	private String mtrRdRem;
	private String avgCon;
	private String noOfFlr;
	private String lon;
	private String lat;
	private String status;
	private String reqNo;
	private String file;
	
	public String getLat() {
		return lat;
	}

	public String getLon() {
		return lon;
	}

	/**
	 * @return the kno
	 */
	public String getKno() {
		return kno;
	}

	/**
	 * @return the billRnd
	 */
	public String getBillRnd() {
		return billRnd;
	}

	/**
	 * @return the mtrRd
	 */
	public String getMtrRd() {
		return mtrRd;
	}

	/**
	 * @return the mtrRdDt
	 */
	public String getMtrRdDt() {
		return mtrRdDt;
	}

	/**
	 * @return the mtrRdRem
	 */
	public String getMtrRdRem() {
		return mtrRdRem;
	}

	/**
	 * @return the avgCon
	 */
	public String getAvgCon() {
		return avgCon;
	}

	/**
	 * @return the noOfFlr
	 */
	public String getNoOfFlr() {
		return noOfFlr;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param kno
	 *            the kno to set
	 */
	public void setKno(String kno) {
		this.kno = kno;
	}

	/**
	 * @param billRnd
	 *            the billRnd to set
	 */
	public void setBillRnd(String billRnd) {
		this.billRnd = billRnd;
	}

	/**
	 * @param mtrRd
	 *            the mtrRd to set
	 */
	public void setMtrRd(String mtrRd) {
		this.mtrRd = mtrRd;
	}

	/**
	 * @param mtrRdDt
	 *            the mtrRdDt to set
	 */
	public void setMtrRdDt(String mtrRdDt) {
		this.mtrRdDt = mtrRdDt;
	}

	/**
	 * @param mtrRdRem
	 *            the mtrRdRem to set
	 */
	public void setMtrRdRem(String mtrRdRem) {
		this.mtrRdRem = mtrRdRem;
	}

	/**
	 * @param avgCon
	 *            the avgCon to set
	 */
	public void setAvgCon(String avgCon) {
		this.avgCon = avgCon;
	}

	/**
	 * @param noOfFlr
	 *            the noOfFlr to set
	 */
	public void setNoOfFlr(String noOfFlr) {
		this.noOfFlr = noOfFlr;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public String getReqNo() {
		return reqNo;
	}

	public void setReqNo(String reqNo) {
		this.reqNo = reqNo;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	
}
