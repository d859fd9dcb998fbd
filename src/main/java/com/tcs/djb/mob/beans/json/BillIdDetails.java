/*
 * Plain pair of a bill id and a kNo value, both strings, set and read with no checks.
 */
package com.tcs.djb.mob.beans.json;

public class BillIdDetails {
  private String billId;
  private String kNo;
  
	public String getBillId() {
		return billId;
	}
	public String getkNo() {
		return kNo;
	}
	public void setBillId(String billId) {
		this.billId = billId;
	}
	public void setkNo(String kNo) {
		this.kNo = kNo;
	}
  
  

}
