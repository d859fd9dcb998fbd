/*
 * Holds one record in plain fields behind two sets of accessors over the same storage: the getters
 * and setters named after each field, and a second set declared after them. Each of the eighteen
 * fields has exactly one alias in the second set, so a write through either name changes what both
 * return. For example, setWater(true) makes isPrinted() true, and setKnNo("A") makes
 * getWaterReceipt() return "A". No accessor checks its value, and unset fields read as null, false
 * or 0.
 */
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
	 * readStatus is also read and written by getPropertyType and setPropertyType.
	 */
	private String readStatus;
	
	public void setReadStatus(String readStatus) {
		this.readStatus = readStatus;
	}
	public void setBillRoundExp(String billRoundExp) {
		this.billRoundExp = billRoundExp;
	}
	/**
	 * downloaded doubles as the sewerage flag, so setSewerage(false) after setDownloaded(true)
	 * leaves isDownloaded() false.
	 */
	public void setDownloaded(boolean downloaded) {
		this.downloaded = downloaded;
	}
	public void setLastReadDate(String lastReadDate) {
		this.lastReadDate = lastReadDate;
	}
	public void setReadRemark(String readRemark) {
		this.readRemark = readRemark;
	}
	/**
	 * printed also backs isWater and setWater.
	 */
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
	public String getLastReadValue() {
		return lastReadValue;
	}
	public String getConsumption() {
		return consumption;
	}
	/**
	 * readRound is also the value getId returns, and it stays 0 until either setter runs.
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
	
	
	

	/*
	 * Room columns of WaterConnDetailsEntity (RoomDetailsDao_Impl) over the fields
	 * ConnectionFormFragment fills.
	 */
	public int getId() { return readRound; }
	/**
	 * This overwrites readRound, so setId(7) makes getReadRound() return 7 and any earlier round
	 * number is lost.
	 */
	public void setId(int id) { readRound = id; }
	public boolean isWater() { return printed; }
	public void setWater(boolean water) { printed = water; }
	public boolean isSewerage() { return downloaded; }
	public void setSewerage(boolean sewerage) { downloaded = sewerage; }
	/**
	 * commercial shares synced, so setSynced(true) also makes isCommercial() true.
	 */
	public boolean isCommercial() { return synced; }
	public void setCommercial(boolean commercial) { synced = commercial; }
	public String getWaterReceipt() { return knNo; }
	public void setWaterReceipt(String waterReceipt) { knNo = waterReceipt; }
	/**
	 * The sewerage receipt is stored in lastReadDate, so either setter replaces the other's value.
	 */
	public String getSewerageReceipt() { return lastReadDate; }
	public void setSewerageReceipt(String sewerageReceipt) { lastReadDate = sewerageReceipt; }
	public String getCommReceipt() { return category; }
	public void setCommReceipt(String commReceipt) { category = commReceipt; }
	public String getPropertyType() { return readStatus; }
	public void setPropertyType(String propertyType) { readStatus = propertyType; }
	public String getUrbanRuralType() { return readRemark; }
	public void setUrbanRuralType(String urbanRuralType) { readRemark = urbanRuralType; }
	public String getFloorNum() { return floors; }
	public void setFloorNum(String floorNum) { floors = floorNum; }
	/**
	 * bedsNum is stored in consumption, so setBedsNum("4") makes getConsumption() return "4".
	 */
	public String getBedsNum() { return consumption; }
	public void setBedsNum(String bedsNum) { consumption = bedsNum; }
	public String getPlotArea() { return lastReadValue; }
	public void setPlotArea(String plotArea) { lastReadValue = plotArea; }
	public String getBuiltArea() { return avgConsumption; }
	public void setBuiltArea(String builtArea) { avgConsumption = builtArea; }
	/**
	 * Connection type and use are stored in actualReadDate and actualRead, so a record filled
	 * through these setters carries those strings in its read fields.
	 */
	public String getWaterConnType() { return actualReadDate; }
	public void setWaterConnType(String waterConnType) { actualReadDate = waterConnType; }
	public String getWaterConnUse() { return actualRead; }
	public void setWaterConnUse(String waterConnUse) { actualRead = waterConnUse; }
	/**
	 * The three image values use billRound, billRoundExp and lastBillDate, in that order for
	 * water, sewer and commercial.
	 */
	public String getWaterRecImg() { return billRound; }
	public void setWaterRecImg(String waterRecImg) { billRound = waterRecImg; }
	public String getSewerRecImg() { return billRoundExp; }
	public void setSewerRecImg(String sewerRecImg) { billRoundExp = sewerRecImg; }
	public String getCommRecImg() { return lastBillDate; }
	public void setCommRecImg(String commRecImg) { lastBillDate = commRecImg; }
}
