/*
 * Mutable holder for one kNo's meter-reading data, with each field reached through its own getter
 * and setter. No setter checks or converts its input. Every field starts as null until it is set,
 * and toString prints the whole state in one line.
 */
package com.tcs.djb.mob.beans.dynamicdata;

public class MeterReadBean {
	
		/**
		 * Every value is stored as a String exactly as given, including those whose names suggest
		 * dates, readings or counts, so callers must parse and check them themselves.
		 */
		private String kNo;
		private String billRnd;
		private String billRndExpDt;
		private String lstAvgCons;
		private String lstBillGenDt;
		private String lstConsPerDay;
		private String lstOkRd;
		private String lstOkRdDt;
		private String lstRd;
		private String lstRdDt;
		private String lstRdRem;
		private String noOfFlr;
		private String status;
		private String cat;
		
		/**
		 * Nothing in this class uses these three fields except their accessors and toString.
		 */
		private String x;
		private String y;
		private String z;


  /**
   * @return the x
   */
  public String getX() {
    return x;
  }
  /**
   * @return the y
   */
  public String getY() {
    return y;
  }
  /**
   * @return the z
   */
  public String getZ() {
    return z;
  } 
  /**
   * @param x the x to set
   */
  public void setX(String x) {
    this.x = x;
  }
  /**
   * @param y the y to set
   */
  public void setY(String y) {
    this.y = y;
  }
  /**
   * @param z the z to set
   */
  public void setZ(String z) {
    this.z = z;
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
	 * The accessors keep the lowercase-k spelling getkNo and setkNo. Accessor-based property
	 * mapping derives the property name from these method names, so a rename changes that name.
	 */
	public String getkNo() {
		return kNo;
	}
	public void setkNo(String kNo) {
		this.kNo = kNo;
	}
	public String getBillRnd() {
		return billRnd;
	}
	public void setBillRnd(String billRnd) {
		this.billRnd = billRnd;
	}
	public String getBillRndExpDt() {
		return billRndExpDt;
	}
	public void setBillRndExpDt(String billRndExpDt) {
		this.billRndExpDt = billRndExpDt;
	}
	public String getLstAvgCons() {
		return lstAvgCons;
	}
	public void setLstAvgCons(String lstAvgCons) {
		this.lstAvgCons = lstAvgCons;
	}
	public String getLstBillGenDt() {
		return lstBillGenDt;
	}
	public void setLstBillGenDt(String lstBillGenDt) {
		this.lstBillGenDt = lstBillGenDt;
	}
	public String getLstConsPerDay() {
		return lstConsPerDay;
	}
	public void setLstConsPerDay(String lstConsPerDay) {
		this.lstConsPerDay = lstConsPerDay;
	}
	public String getLstOkRd() {
		return lstOkRd;
	}
	public void setLstOkRd(String lstOkRd) {
		this.lstOkRd = lstOkRd;
	}
	public String getLstOkRdDt() {
		return lstOkRdDt;
	}
	public void setLstOkRdDt(String lstOkRdDt) {
		this.lstOkRdDt = lstOkRdDt;
	}
	public String getLstRd() {
		return lstRd;
	}
	public void setLstRd(String lstRd) {
		this.lstRd = lstRd;
	}
	public String getLstRdDt() {
		return lstRdDt;
	}
	public void setLstRdDt(String lstRdDt) {
		this.lstRdDt = lstRdDt;
	}
	public String getLstRdRem() {
		return lstRdRem;
	}
	public void setLstRdRem(String lstRdRem) {
		this.lstRdRem = lstRdRem;
	}
	public String getNoOfFlr() {
		return noOfFlr;
	}
	public void setNoOfFlr(String noOfFlr) {
		this.noOfFlr = noOfFlr;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * Prints all seventeen fields in declaration order, from kNo through cat to x, y and z. Java
	 * string concatenation prints an unset field as null rather than throwing, so this is safe to
	 * call on a partly filled bean. Any new field has to be added here by hand.
	 */
	@Override
	public String toString() {
		return "MeterReadBean [kNo=" + kNo + ", billRnd=" + billRnd
				+ ", billRndExpDt=" + billRndExpDt + ", lstAvgCons="
				+ lstAvgCons + ", lstBillGenDt=" + lstBillGenDt
				+ ", lstConsPerDay=" + lstConsPerDay + ", lstOkRd=" + lstOkRd
				+ ", lstOkRdDt=" + lstOkRdDt + ", lstRd=" + lstRd
				+ ", lstRdDt=" + lstRdDt + ", lstRdRem=" + lstRdRem
				+ ", noOfFlr=" + noOfFlr + ", status=" + status + ", cat="
				+ cat + ", x=" + x + ", y=" + y + ", z=" + z + "]";
	}
		
}
