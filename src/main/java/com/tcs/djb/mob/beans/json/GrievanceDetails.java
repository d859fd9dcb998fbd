package com.tcs.djb.mob.beans.json;

/**
 * Mixes text flags (payRecptUploadFlg, fileUploadFlag) with the boolean receiptToBeUploaded.
 * Nothing here keeps the receipt flag and the boolean in step.
 */
public class GrievanceDetails {
	
	private String category;
	private String comment;
	private String payRecptUploadFlg;
	private String description;
	private String endTime;
	private String feedback;
	private String id;
	private String logDtTime;
	private PaymentDetails paymentDetails;
	private String msg;
	private String fileUploadFlag;
	private ProfileDetails profileDetails;
	/**
	 * This is a primitive boolean, so it is false until set. Its getter uses the is prefix.
	 */
	private boolean receiptToBeUploaded;
	private String rating;
	private String remark;
	private String status;
	private String type;

  /**
   * @return the category
   */
  public String getCategory() {
    return category;
  }

  /**
   * @return the comment
   */
  public String getComment() {
    return comment;
  }

  /**
   * @return the description
   */
  public String getDescription() {
    return description;
  }

  /**
   * @return the endTime
   */
  public String getEndTime() {
    return endTime;
  }

  /**
   * @return the feedback
   */
  public String getFeedback() {
    return feedback;
  }

  /**
   * @return the id
   */
  public String getId() {
    return id;
  }

  /**
   * @return the logDtTime
   */
  public String getLogDtTime() {
    return logDtTime;
  }

  /**
   * @return the paymentDetails
   */
  public PaymentDetails getPaymentDetails() {
    // Returns the held object itself, so changes made through it show up in this bean.
    return paymentDetails;
  }

  /**
   * @return the msg
   */
  public String getMsg() {
    return msg;
  }

  /**
   * @return the fileUploadFlag
   */
  public String getFileUploadFlag() {
    return fileUploadFlag;
  }

  /**
   * @return the profileDetails
   */
  public ProfileDetails getProfileDetails() {
    return profileDetails;
  }

  /**
   * @return the receiptToBeUploaded
   */
  public boolean isReceiptToBeUploaded() {
    return receiptToBeUploaded;
  }

  /**
   * @return the rating
   */
  public String getRating() {
    return rating;
  }

  /**
   * @return the remark
   */
  public String getRemark() {
    return remark;
  }

  /**
   * @return the status
   */
  public String getStatus() {
    return status;
  }

  /**
   * @return the type
   */
  public String getType() {
    return type;
  }

  /**
   * @param category the category to set
   */
  public void setCategory(String category) {
    this.category = category;
  }

  /**
   * @param comment the comment to set
   */
  public void setComment(String comment) {
    this.comment = comment;
  }

  /**
   * @param description the description to set
   */
  public void setDescription(String description) {
    this.description = description;
  }

  /**
   * @param endTime the endTime to set
   */
  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  /**
   * @param feedback the feedback to set
   */
  public void setFeedback(String feedback) {
    this.feedback = feedback;
  }

  /**
   * @param id the id to set
   */
  public void setId(String id) {
    this.id = id;
  }

  /**
   * @param logDtTime the logDtTime to set
   */
  public void setLogDtTime(String logDtTime) {
    this.logDtTime = logDtTime;
  }

  /**
   * @param msg the msg to set
   */
  public void setMsg(String msg) {
    this.msg = msg;
  }

  /**
   * @param fileUploadFlag the fileUploadFlag to set
   */
  public void setFileUploadFlag(String fileUploadFlag) {
    this.fileUploadFlag = fileUploadFlag;
  }

  /**
   * @param paymentDetails the paymentDetails to set
   */
  public void setPaymentDetails(PaymentDetails paymentDetails) {
    // Stores the given reference, not a copy, and accepts null.
    this.paymentDetails = paymentDetails;
  }

  /**
   * @param profileDetails the profileDetails to set
   */
  public void setProfileDetails(ProfileDetails profileDetails) {
    this.profileDetails = profileDetails;
  }

  /**
   * @param receiptToBeUploaded the receiptToBeUploaded to set
   */
  public void setReceiptToBeUploaded(boolean receiptToBeUploaded) {
    this.receiptToBeUploaded = receiptToBeUploaded;
  }

  /**
   * @param rating the rating to set
   */
  public void setRating(String rating) {
    this.rating = rating;
  }

  /**
   * @param remark the remark to set
   */
  public void setRemark(String remark) {
    this.remark = remark;
  }

  /**
   * @param status the status to set
   */
  public void setStatus(String status) {
    this.status = status;
  }

  /**
   * @param type the type to set
   */
  public void setType(String type) {
    this.type = type;
  }

  /**
   * @return the payRecptUploadFlg
   */
  public String getPayRecptUploadFlg() {
    return payRecptUploadFlg;
  }

  /**
   * @param payRecptUploadFlg the payRecptUploadFlg to set
   */
  public void setPayRecptUploadFlg(String payRecptUploadFlg) {
    this.payRecptUploadFlg = payRecptUploadFlg;
  }

  @Override
  public String toString() {
    // paymentDetails and profileDetails print through their own toString, or as "null" when unset.
    return "GrievanceDetails [category=" + category + ", comment=" + comment + ", payRecptUploadFlg="
        + payRecptUploadFlg + ", description=" + description + ", endTime=" + endTime + ", feedback=" + feedback
        + ", id=" + id + ", logDtTime=" + logDtTime + ", paymentDetails=" + paymentDetails + ", msg=" + msg
        + ", fileUploadFlag=" + fileUploadFlag + ", profileDetails=" + profileDetails + ", receiptToBeUploaded="
        + receiptToBeUploaded + ", rating=" + rating + ", remark=" + remark + ", status=" + status + ", type=" + type
        + "]";
  }

  
}
