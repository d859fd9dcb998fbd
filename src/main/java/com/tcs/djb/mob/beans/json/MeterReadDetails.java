package com.tcs.djb.mob.beans.json;

/**
 * Every reading and date is text. No parsing or validation happens here, and there is no toString
 * override.
 */
public class MeterReadDetails {


  private String billRnd;
  private String billRndExpDt;
  /**
   * A long kept alongside the text billRndExpDt. Nothing here derives one from the other, so
   * callers must set both; it reads 0 until set.
   */
  private long billRndExpTime;
  private String lstAvgCons;
  private String lstBillGenDt;
  private String lstConsPerDay;
  private String lstOkRd;
  private String lstOkRdDt;
  private String lstRd;
  private String lstRdDt;
  private String lstRdRem;
  private String noOfFlr;
  private String msg;
  private String status;
  private String cat;
  /**
   * config is a plain string that this class does not parse.
   */
  private String config;
  
	public String getCat() {
		return cat;
	}
	public void setCat(String cat) {
		this.cat = cat;
	}
  public MeterReadDetails() {
    super();
  }
  
  /**
   * Fills only msg and status. The meter fields stay null, and billRndExpTime stays 0.
   */
  public MeterReadDetails(String msg, String status) {
    this.msg = msg;
    this.status = status;
  }

  public String getBillRnd() {
    return billRnd;
  }

  /**
   * @param billRnd
   *            the billRnd to set
   */
  public void setBillRnd(String billRnd) {
    this.billRnd = billRnd;
  }

  /**
   * @return the billRndExpDt
   */
  public String getBillRndExpDt() {
    return billRndExpDt;
  }

  /**
   * @param billRndExpDt
   *            the billRndExpDt to set
   */
  public void setBillRndExpDt(String billRndExpDt) {
    this.billRndExpDt = billRndExpDt;
  }

  /**
   * @return the lstAvgCons
   */
  public String getLstAvgCons() {
    return lstAvgCons;
  }

  /**
   * @param lstAvgCons
   *            the lstAvgCons to set
   */
  public void setLstAvgCons(String lstAvgCons) {
    this.lstAvgCons = lstAvgCons;
  }

  /**
   * @return the lstBillGenDt
   */
  public String getLstBillGenDt() {
    return lstBillGenDt;
  }

  /**
   * @param lstBillGenDt
   *            the lstBillGenDt to set
   */
  public void setLstBillGenDt(String lstBillGenDt) {
    this.lstBillGenDt = lstBillGenDt;
  }

  /**
   * @return the lstConsPerDay
   */
  public String getLstConsPerDay() {
    return lstConsPerDay;
  }

  /**
   * @param lstConsPerDay
   *            the lstConsPerDay to set
   */
  public void setLstConsPerDay(String lstConsPerDay) {
    this.lstConsPerDay = lstConsPerDay;
  }

  /**
   * @return the lstOkRd
   */
  public String getLstOkRd() {
    return lstOkRd;
  }

  /**
   * @param lstOkRd
   *            the lstOkRd to set
   */
  public void setLstOkRd(String lstOkRd) {
    this.lstOkRd = lstOkRd;
  }

  /**
   * @return the lstOkRdDt
   */
  public String getLstOkRdDt() {
    return lstOkRdDt;
  }

  /**
   * @param lstOkRdDt
   *            the lstOkRdDt to set
   */
  public void setLstOkRdDt(String lstOkRdDt) {
    this.lstOkRdDt = lstOkRdDt;
  }

  /**
   * @return the lstRd
   */
  public String getLstRd() {
    return lstRd;
  }

  /**
   * @param lstRd
   *            the lstRd to set
   */
  public void setLstRd(String lstRd) {
    this.lstRd = lstRd;
  }

  /**
   * @return the lstRdDt
   */
  public String getLstRdDt() {
    return lstRdDt;
  }

  /**
   * @param lstRdDt
   *            the lstRdDt to set
   */
  public void setLstRdDt(String lstRdDt) {
    this.lstRdDt = lstRdDt;
  }

  /**
   * @return the lstRdRem
   */
  public String getLstRdRem() {
    return lstRdRem;
  }

  /**
   * @param lstRdRem
   *            the lstRdRem to set
   */
  public void setLstRdRem(String lstRdRem) {
    this.lstRdRem = lstRdRem;
  }

  /**
   * @return the noOfFlr
   */
  public String getNoOfFlr() {
    return noOfFlr;
  }

  /**
   * @param noOfFlr
   *            the noOfFlr to set
   */
  public void setNoOfFlr(String noOfFlr) {
    this.noOfFlr = noOfFlr;
  }

  /**
   * @return the msg
   */
  public String getMsg() {
    return msg;
  }

  /**
   * @param msg
   *            the msg to set
   */
  public void setMsg(String msg) {
    this.msg = msg;
  }

  /**
   * @return the status
   */
  public String getStatus() {
    return status;
  }

  /**
   * @param status
   *            the status to set
   */
  public void setStatus(String status) {
    this.status = status;
  }
	public String getConfig() {
		return config;
	}
	public void setConfig(String config) {
		this.config = config;
	}
	public long getBillRndExpTime() {
		return billRndExpTime;
	}
	public void setBillRndExpTime(long billRndExpTime) {
		this.billRndExpTime = billRndExpTime;
	}


  
}
