package com.tcs.djb.mob.db;

/**
 * Public interface for access to the locally stored data.
 */

public interface DataAccessor {

	/**
	 * One setter and one getter exist per record type. Members without "public" below are still
	 * public, as in any interface.
	 */
	public void setAuthDetails(AuthDetails2 authDetails);

	public void setProfileDetails(ProfileDetails2 profileDetails);

	public void setBillDetails(BillDetails2 billDetails);

	public void setMeterReading(MeterReading meterReading);

	public void setReceiptDetails(ReceiptDetails receiptDetails);

	public AuthDetails2 getAuthDetails();

	public ProfileDetails2 getProfileDetails();

	public BillDetails2 getBillDetails();

	public MeterReading getMeterReading();

	public ReceiptDetails getReceiptDetails();

	public void load();

	public void sync();

	public void save();

	public void refresh();

	public void flush();

	public void clear();

	public void delete();

	/**
	 * These two lack the public modifier but are public all the same, being interface members.
	 */
	void setMeterReadDownload(MeterReadDownload meterReadDownload);

	MeterReadDownload getMeterReadDownload();
	
	public void setSession(ApplicantDetailsEntity sessionEntity);
	
	public ApplicantDetailsEntity getSession();

}
