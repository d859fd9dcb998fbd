/*
 * Wraps a list of PaymentDetails together with a status and message, so a response can carry
 * receipts or only an outcome with no list.
 */
package com.tcs.djb.mob.beans.json;

import java.util.List;

public class ReceiptList {
	
	/**
	 * Stays null unless setReceiptList is called, because no constructor creates it.
	 */
	private List<PaymentDetails> receiptList;
	private String status;
	private String msg;
	
	public ReceiptList() {
	}
	public ReceiptList(String status) {
		this.status = status;
	}
	/**
	 * Takes msg before status. Both are String, so swapped arguments still compile.
	 */
	public ReceiptList(String msg, String status) {
		this.msg = msg;
		this.status = status;
	}
	public String getMsg() {
		return msg;
	}
	public List<PaymentDetails> getReceiptList() {
		return receiptList;
	}
	public String getStatus() {
		return status;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setReceiptList(List<PaymentDetails> receiptList) {
		this.receiptList = receiptList;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	

}
