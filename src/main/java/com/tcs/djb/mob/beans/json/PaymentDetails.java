/*
 * Holds one payment record as plain string properties: cheque, payment, receipt, grv document,
 * file and status fields. Matching accessors read and write them without checks or conversion. No
 * field is parsed, so dates and amounts such as pmtDt and tndrAmt keep whatever text the caller
 * stored, and any field may be null. toString builds a one-line summary that skips null fields and
 * never prints the file content itself.
 */
package com.tcs.djb.mob.beans.json;

public class PaymentDetails {
	
private String chkNo;
	
	/**
	 * Holds the file body as text. toString shows only that it is set, never its value, so this
	 * field can be large without bloating the summary.
	 */
	private String fileContent;
	
	private String fileExt;
	
	private String grvCharType;		
	private String grvDocCharType;	
	private String grvDocId;
	private String grvDocSeq;
	private String grvDocSeqForUrl;
	private String grvTypeSeq;
	private String kno;
	
	private String msg;
	
	/**
	 * Kept as text rather than a date type, so its format is whatever the caller supplied.
	 */
	private String pmtDt;
	private String pmtEvntId;
	private String pmtId;
	private String pmtMode;
	private String receiptId;
	
	private String status;
	
	/**
	 * Kept as text rather than a number, so no rounding or parsing happens here.
	 */
	private String tndrAmt;
	private String ucmPath;
	/**
	 * Getters return the stored references directly, and setters store them the same way, with no
	 * trimming, defaulting or validation.
	 */
	public String getChkNo() {
		return chkNo;
	}
	public String getFileContent() {
		return fileContent;
	}
	public String getFileExt() {
		return fileExt;
	}
	public String getGrvCharType() {
		return grvCharType;
	}
	public String getGrvDocCharType() {
		return grvDocCharType;
	}
	public String getGrvDocId() {
		return grvDocId;
	}
	public String getGrvDocSeq() {
		return grvDocSeq;
	}
	
	public String getGrvDocSeqForUrl() {
		return grvDocSeqForUrl;
	}
	public String getGrvTypeSeq() {
		return grvTypeSeq;
	}
	public String getKno() {
		return kno;
	}
	public String getMsg() {
		return msg;
	}
	public String getPmtDt() {
		return pmtDt;
	}
	public String getPmtEvntId() {
		return pmtEvntId;
	}
	public String getPmtId() {
		return pmtId;
	}
	public String getPmtMode() {
		return pmtMode;
	}
	public String getReceiptId() {
		return receiptId;
	}
	public String getStatus() {
		return status;
	}
	public String getTndrAmt() {
		return tndrAmt;
	}
	public String getUcmPath() {
		return ucmPath;
	}
	public void setChkNo(String chkNo) {
		this.chkNo = chkNo;
	}
	public void setFileContent(String fileContent) {
		this.fileContent = fileContent;
	}
	public void setFileExt(String fileExt) {
		this.fileExt = fileExt;
	}
	public void setGrvCharType(String grvCharType) {
		this.grvCharType = grvCharType;
	}
	public void setGrvDocCharType(String grvDocCharType) {
		this.grvDocCharType = grvDocCharType;
	}
	public void setGrvDocId(String grvDocId) {
		this.grvDocId = grvDocId;
	}
	public void setGrvDocSeq(String grvDocSeq) {
		this.grvDocSeq = grvDocSeq;
	}
	
	public void setGrvDocSeqForUrl(String grvDocSeqForUrl) {
		this.grvDocSeqForUrl = grvDocSeqForUrl;
	}
	public void setGrvTypeSeq(String grvTypeSeq) {
		this.grvTypeSeq = grvTypeSeq;
	}
	public void setKno(String kno) {
		this.kno = kno;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setPmtDt(String pmtDt) {
		this.pmtDt = pmtDt;
	}
	public void setPmtEvntId(String pmtEvntId) {
		this.pmtEvntId = pmtEvntId;
	}
	public void setPmtId(String pmtId) {
		this.pmtId = pmtId;
	}
	public void setPmtMode(String pmtMode) {
		this.pmtMode = pmtMode;
	}
	public void setReceiptId(String receiptId) {
		this.receiptId = receiptId;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTndrAmt(String tndrAmt) {
		this.tndrAmt = tndrAmt;
	}
	public void setUcmPath(String ucmPath) {
		this.ucmPath = ucmPath;
	}
	/**
	 * Appends name=value for each non-null field, followed by ", ". The order is fixed and differs
	 * from declaration order: kno and msg come before the grv fields, and receiptId comes before
	 * the pmt fields. With every field null the result is "PaymentDetails []".
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("PaymentDetails [");
		if (chkNo != null) {
			builder.append("chkNo=");
			builder.append(chkNo);
			builder.append(", ");
		}		
		// Any non-null fileContent, even an empty string, is printed as this fixed placeholder.
		// The real content therefore never reaches the output.
		if (fileContent != null) {
			builder.append("fileContent=");
			builder.append("Value too large for Logging");
			builder.append(", ");
		}
		if (fileExt != null) {
			builder.append("fileExt=");
			builder.append(fileExt);
			builder.append(", ");
		}
		if (kno != null) {
			builder.append("kno=");
			builder.append(kno);
			builder.append(", ");
		}
		if (msg != null) {
			builder.append("msg=");
			builder.append(msg);
			builder.append(", ");
		}
		if (grvCharType != null) {
			builder.append("grvCharType=");
			builder.append(grvCharType);
			builder.append(", ");
		}
		if (grvDocCharType != null) {
			builder.append("grvDocCharType=");
			builder.append(grvDocCharType);
			builder.append(", ");
		}
		if (grvDocId != null) {
			builder.append("grvDocId=");
			builder.append(grvDocId);
			builder.append(", ");
		}
		if (grvDocSeq != null) {
			builder.append("grvDocSeq=");
			builder.append(grvDocSeq);
			builder.append(", ");
		}
		if (grvDocSeqForUrl != null) {
			builder.append("grvDocSeqForUrl=");
			builder.append(grvDocSeqForUrl);
			builder.append(", ");
		}
		if (grvTypeSeq != null) {
			builder.append("grvTypeSeq=");
			builder.append(grvTypeSeq);
			builder.append(", ");
		}
		if (receiptId != null) {
			builder.append("receiptId=");
			builder.append(receiptId);
			builder.append(", ");
		}
		
		if (pmtDt != null) {
			builder.append("pmtDt=");
			builder.append(pmtDt);
			builder.append(", ");
		}
		if (pmtEvntId != null) {
			builder.append("pmtEvntId=");
			builder.append(pmtEvntId);
			builder.append(", ");
		}
		if (pmtId != null) {
			builder.append("pmtId=");
			builder.append(pmtId);
			builder.append(", ");
		}
		if (pmtMode != null) {
			builder.append("pmtMode=");
			builder.append(pmtMode);
			builder.append(", ");
		}
		if (status != null) {
			builder.append("status=");
			builder.append(status);
			builder.append(", ");
		}
		if (tndrAmt != null) {
			builder.append("tndrAmt=");
			builder.append(tndrAmt);
			builder.append(", ");
		}
		// ucmPath is the only entry written without a trailing separator. If it is null and only
		// kno="123" and status="OK" are set, the result is "PaymentDetails [kno=123, status=OK,
		// ]".
		if (ucmPath != null) {
			builder.append("ucmPath=");
			builder.append(ucmPath);
		}
		builder.append("]");
		return builder.toString();
	}

	
}
