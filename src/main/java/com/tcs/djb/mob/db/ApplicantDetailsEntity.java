/*
 * Holds one row of applicant details as mutable fields with plain getters and setters. There is
 * one field per column of the ApplicantDetailsEntity table that AppDataBase_Impl creates and
 * validates. The setters store values as given, including null, with no validation or trimming.
 */
package com.tcs.djb.mob.db;

public class ApplicantDetailsEntity {

    /**
     * Corresponds to the AUTOINCREMENT primary key. As a primitive int it reads 0 until a value is
     * assigned and can never be null, which matches the NOT NULL id column.
     */
    private int id;

    private String requestType;

    private String connType;

    private String purpose;

    private String firstName;

    private String middleName;

    private String lastName;

    private String emailId;

    private String homeTel;

    private String mobileNum;

    /**
     * Every String field starts as null and may stay null, matching the nullable TEXT columns of
     * the table.
     */
    private String userImgName;

    public String getConnType() {
        return connType;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getHomeTel() {
        return homeTel;
    }

    public int getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getUserImgName() {
        return userImgName;
    }

    public void setConnType(String connType) {
        this.connType = connType;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setHomeTel(String homeTel) {
        this.homeTel = homeTel;
    }

    /**
     * No range check is made, so zero or negative values are stored exactly as passed.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setUserImgName(String userImgName) {
        this.userImgName = userImgName;
    }
}
