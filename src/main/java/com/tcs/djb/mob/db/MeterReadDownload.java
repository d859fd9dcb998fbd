package com.tcs.djb.mob.db;

/**
 * The Class MeterReadDownload.
 */
public class MeterReadDownload {
	
	/** The kn no. */
	private String knNo;
	
	/** The bill round. */
	private String	billRound;
	
	/** The downloaded. */
	private boolean downloaded;
	
	/** The printed. */
	private boolean printed;
	
	/** The read round. */
	private int readRound;
	
	/** The last read date. */
	private String 	lastReadDate;
	
	/** The last read value. */
	private String 	lastReadValue;
	
	/** The consumption. */
	private String	consumption;
	
	/** The remark. */
	private String 	readRemark;
	
	/** The actual read date. */
	private String 	actualReadDate;
	
	/** The actual read. */
	private String 	actualRead;
	
	/** The bill round exp. */
	private String	billRoundExp;
	
	/** The floors. */
	private String	floors;
	
	/** The last bill date. */
	private String	lastBillDate;
	
	/** The avg consumption. */
	private String	avgConsumption;
	
	/** The category. */
	private String	category;
	
	/** The synced. */
	private boolean	synced;
	
	/**
	 * Like the other fields, this has no accessor beyond a plain setter and getter, and its value
	 * is not checked.
	 */
	private String readStatus;
	
	public void setReadStatus(String readStatus) {
		this.readStatus = readStatus;
	}
	public void setBillRoundExp(String billRoundExp) {
		this.billRoundExp = billRoundExp;
	}
	public void setDownloaded(boolean downloaded) {
		this.downloaded = downloaded;
	}
	public void setLastReadDate(String lastReadDate) {
		this.lastReadDate = lastReadDate;
	}
	public void setReadRemark(String readRemark) {
		this.readRemark = readRemark;
	}
	public void setPrinted(boolean printed) {
		this.printed = printed;
	}
	public void setActualReadDate(String actualReadDate) {
		this.actualReadDate = actualReadDate;
	}
	public void setActualRead(String actualRead) {
		this.actualRead = actualRead;
	}
	public void setBillRound(String billRound) {
		this.billRound = billRound;
	}
	public void setKnNo(String knNo) {
		this.knNo = knNo;
	}
	public String getAvgConsumption() {
		return avgConsumption;
	}
	public String getCategory() {
		return category;
	}
	public String getLastBillDate() {
		return lastBillDate;
	}
	/**
	 * Readings are text. This class never computes anything from them.
	 */
	public String getLastReadValue() {
		return lastReadValue;
	}
	/**
	 * consumption is stored as given. It is not derived from lastReadValue or actualRead.
	 */
	public String getConsumption() {
		return consumption;
	}
	/**
	 * readRound is an int that reads 0 until set, while billRound is a String.
	 */
	public int getReadRound() {
		return readRound;
	}
	public String getFloors() {
		return floors;
	}
	public String getReadStatus() {
		return readStatus;
	}
	public String getBillRoundExp() {
		return billRoundExp;
	}
	public String getLastReadDate() {
		return lastReadDate;
	}
	public String getReadRemark() {
		return readRemark;
	}
	public String getActualReadDate() {
		return actualReadDate;
	}
	public String getActualRead() {
		return actualRead;
	}
	public String getBillRound() {
		return billRound;
	}
	public String getKnNo() {
		return knNo;
	}
	/**
	 * synced, downloaded and printed are independent flags, each false until its setter is called.
	 */
	public boolean isSynced() {
		return synced;
	}
	public boolean isDownloaded() {
		return downloaded;
	}
	public boolean isPrinted() {
		return printed;
	}
	
	
	public void setAvgConsumption(String avgConsumption) {
		this.avgConsumption = avgConsumption;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public void setLastBillDate(String lastBillDate) {
		this.lastBillDate = lastBillDate;
	}
	public void setLastReadValue(String lastReadValue) {
		this.lastReadValue = lastReadValue;
	}
	public void setSynced(boolean synced) {
		this.synced = synced;
	}
	public void setConsumption(String consumption) {
		this.consumption = consumption;
	}
	public void setReadRound(int readRound) {
		this.readRound = readRound;
	}
	public void setFloors(String floors) {
		this.floors = floors;
	}
	
	
	
}
