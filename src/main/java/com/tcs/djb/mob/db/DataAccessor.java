package com.tcs.djb.mob.db;

/**
 * Public interface for access to the locally stored data.
 */

public interface DataAccessor {

	/**
	 * One insert, one getter and one delete-all exist per record type. Members without "public"
	 * below are still public, as in any interface.
	 */
	public void insertAuthDetails(AuthDetails2 authDetails);

	public void insertProfileDetails(ProfileDetails2 profileDetails);

	public void insertBillDetails(BillDetails2 billDetails);

	public void insertMeterReading(MeterReading meterReading);

	public void insertReceiptDetails(ReceiptDetails receiptDetails);

	public AuthDetails2 getAuthDetails();

	public ProfileDetails2 getProfileDetails();

	public BillDetails2 getBillDetails();

	public MeterReading getMeterReading();

	public ReceiptDetails getReceiptDetails();

	public void deleteBillDetails();

	public void deleteMeterReadDownloads();

	public void deleteApplicantDetails();

	public void deleteAuthDetails();

	public void deleteMeterReadings();

	public void deleteReceiptDetails();

	public void deleteProfileDetails();

	/**
	 * These two lack the public modifier but are public all the same, being interface members.
	 */
	void insertMeterReadDownload(MeterReadDownload meterReadDownload);

	MeterReadDownload getMeterReadDownload();
	
	public void insertApplicantDetails(ApplicantDetailsEntity applicantDetails);
	
	public ApplicantDetailsEntity getApplicantDetails();

}
