/*
 * A data holder for one bill. Gson fills it from a reply, and it is also stored and read back per
 * kno: DownloadBillActivity reads it by kno and needs only billId. No method here parses or checks
 * anything.
 */
package com.tcs.djb.mob.beans.json;

/**
 * The "BillDetails" reply of bill generation (Gson, field names are the JSON keys). Every value
 * is held as text.
 */
public class BillDetails {

	private String kno;
	/**
	 * The key for downloading the bill; DownloadBillActivity treats a null or blank value as no
	 * bill at all.
	 */
	private String billId;
	/**
	 * Amounts such as adj, arr, lpsc and the bill totals are strings, so any arithmetic needs
	 * parsing by the caller, and a missing value stays null rather than 0.
	 */
	private String adj;
	private String arr;
	private String billAmtLpsc;
	/**
	 * Dates are kept as the server's text with no format applied here, so comparing or sorting
	 * them needs parsing first.
	 */
	private String billDt;
	private String billPeriod;
	private String cat;
	private String cmrDt;
	private String cmrStatus;
	private String cons;
	private String curBillAmt;
	private String dueDt;
	private String lpsc;
	private String pmrDate;
	private String pmrStatus;
	/**
	 * status and msg carry the reply's outcome as text next to the bill data, in the same way as
	 * in AuthDetails.
	 */
	private String status;
	private String totBillAmt;
	private String msg;

	public String getKno() {
		return kno;
	}
	public void setKno(String kno) {
		this.kno = kno;
	}
	public String getBillId() {
		return billId;
	}
	public void setBillId(String billId) {
		this.billId = billId;
	}
	public String getAdj() {
		return adj;
	}
	public void setAdj(String adj) {
		this.adj = adj;
	}
	public String getArr() {
		return arr;
	}
	public void setArr(String arr) {
		this.arr = arr;
	}
	public String getBillAmtLpsc() {
		return billAmtLpsc;
	}
	public void setBillAmtLpsc(String billAmtLpsc) {
		this.billAmtLpsc = billAmtLpsc;
	}
	public String getBillDt() {
		return billDt;
	}
	public void setBillDt(String billDt) {
		this.billDt = billDt;
	}
	public String getBillPeriod() {
		return billPeriod;
	}
	public void setBillPeriod(String billPeriod) {
		this.billPeriod = billPeriod;
	}
	public String getCat() {
		return cat;
	}
	public void setCat(String cat) {
		this.cat = cat;
	}
	public String getCmrDt() {
		return cmrDt;
	}
	public void setCmrDt(String cmrDt) {
		this.cmrDt = cmrDt;
	}
	public String getCmrStatus() {
		return cmrStatus;
	}
	public void setCmrStatus(String cmrStatus) {
		this.cmrStatus = cmrStatus;
	}
	public String getCons() {
		return cons;
	}
	public void setCons(String cons) {
		this.cons = cons;
	}
	public String getCurBillAmt() {
		return curBillAmt;
	}
	public void setCurBillAmt(String curBillAmt) {
		this.curBillAmt = curBillAmt;
	}
	public String getDueDt() {
		return dueDt;
	}
	public void setDueDt(String dueDt) {
		this.dueDt = dueDt;
	}
	public String getLpsc() {
		return lpsc;
	}
	public void setLpsc(String lpsc) {
		this.lpsc = lpsc;
	}
	public String getPmrDate() {
		return pmrDate;
	}
	public void setPmrDate(String pmrDate) {
		this.pmrDate = pmrDate;
	}
	public String getPmrStatus() {
		return pmrStatus;
	}
	public void setPmrStatus(String pmrStatus) {
		this.pmrStatus = pmrStatus;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getTotBillAmt() {
		return totBillAmt;
	}
	public void setTotBillAmt(String totBillAmt) {
		this.totBillAmt = totBillAmt;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
}
