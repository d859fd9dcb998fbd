package com.tcs.djb.mob.beans.json;

/**
 * Bean holding bug and device details.
 */
public class BugDetails {
  
  /**
   * Memory sizes are held as strings, and no unit or format is enforced here.
   */
  private String androidVersion, androidName, phoneModel, manufacture,
  interalMemory, totalMemory, availableRAM;
  /**
   * The accessor names follow this spelling: getLattitude and setLattitude.
   */
  private String lattitude, longitude;
  private String source;
  private String kno;
  private String details;
  private String appId;
  private String bugId;
  private String CPU;
  /**
   * This is a primitive int, so it reads 0 until setAndroidSDK is called and is never null.
   */
  private int androidSDK;
  private String srcID, file;
  private String msg, status;
  
  public BugDetails() {
    
  }
  
  /**
   * Fills only msg and status. The device and location fields stay null, and androidSDK stays 0.
   */
  public BugDetails(String msg, String status) {
    this.msg = msg;
    this.status = status;
  }
  
  /**
   * @return the androidVersion
   */
  public String getAndroidVersion() {
    return androidVersion;
  }
  /**
   * @return the androidName
   */
  public String getAndroidName() {
    return androidName;
  }
  /**
   * @return the phoneModel
   */
  public String getPhoneModel() {
    return phoneModel;
  }
  /**
   * @return the manufacture
   */
  public String getManufacture() {
    return manufacture;
  }
  /**
   * @return the interalMemory
   */
  public String getInteralMemory() {
    return interalMemory;
  }
  /**
   * @return the lattitude
   */
  public String getLattitude() {
    return lattitude;
  }
  /**
   * @return the longitude
   */
  public String getLongitude() {
    return longitude;
  }
  /**
   * @return the source
   */
  public String getSource() {
    return source;
  }
  /**
   * @return the kno
   */
  public String getKno() {
    return kno;
  }
  /**
   * @return the details
   */
  public String getDetails() {
    return details;
  }
  /**
   * @return the appId
   */
  public String getAppId() {
    return appId;
  }
  /**
   * @return the bugId
   */
  public String getBugId() {
    return bugId;
  }
  /**
   * @return the CPU
   */
  public String getCPU() {
    return CPU;
  }
  /**
   * @return the androidSDK
   */
  public int getAndroidSDK() {
    return androidSDK;
  }
  /**
   * @param androidVersion the androidVersion to set
   */
  public void setAndroidVersion(String androidVersion) {
    this.androidVersion = androidVersion;
  }
  /**
   * @param androidName the androidName to set
   */
  public void setAndroidName(String androidName) {
    this.androidName = androidName;
  }
  /**
   * @param phoneModel the phoneModel to set
   */
  public void setPhoneModel(String phoneModel) {
    this.phoneModel = phoneModel;
  }
  /**
   * @param manufacture the manufacture to set
   */
  public void setManufacture(String manufacture) {
    this.manufacture = manufacture;
  }
  /**
   * @param interalMemory the interalMemory to set
   */
  public void setInteralMemory(String interalMemory) {
    this.interalMemory = interalMemory;
  }
  /**
   * @param lattitude the lattitude to set
   */
  public void setLattitude(String lattitude) {
    this.lattitude = lattitude;
  }
  /**
   * @param longitude the longitude to set
   */
  public void setLongitude(String longitude) {
    this.longitude = longitude;
  }
  /**
   * @param source the source to set
   */
  public void setSource(String source) {
    this.source = source;
  }
  /**
   * @param kno the kno to set
   */
  public void setKno(String kno) {
    this.kno = kno;
  }
  /**
   * @param details the details to set
   */
  public void setDetails(String details) {
    this.details = details;
  }
  /**
   * @param appId the appId to set
   */
  public void setAppId(String appId) {
    this.appId = appId;
  }
  /**
   * @param bugId the bugId to set
   */
  public void setBugId(String bugId) {
    this.bugId = bugId;
  }

  /**
   * @param cPU the CPU to set
   */
  public void setCPU(String cPU) {
    // The parameter is spelled cPU, so the field can be assigned without this.
    CPU = cPU;
  }

  /**
   * @param androidSDK the androidSDK to set
   */
  public void setAndroidSDK(int androidSDK) {
    this.androidSDK = androidSDK;
  }

/**
 * @return the totalMemory
 */
public String getTotalMemory() {
	return totalMemory;
}

/**
 * @return the availableRAM
 */
public String getAvailableRAM() {
	return availableRAM;
}

/**
 * @param totalMemory the totalMemory to set
 */
public void setTotalMemory(String totalMemory) {
	this.totalMemory = totalMemory;
}

/**
 * @param availableRAM the availableRAM to set
 */
public void setAvailableRAM(String availableRAM) {
	this.availableRAM = availableRAM;
}

  /**
   * @return the srcID
   */
  public synchronized String getSrcID() {
    // Only the srcID and file accessors are synchronized; the other fields have no such locking.
    return srcID;
  }

  /**
   * @param srcID the srcID to set
   */
  public synchronized void setSrcID(String srcID) {
    this.srcID = srcID;
  }

  /**
   * @return the file
   */
  public synchronized String getFile() {
    return file;
  }

  /**
   * @param file the file to set
   */
  public synchronized void setFile(String file) {
    this.file = file;
  }

  /**
   * @return the msg
   */
  public String getMsg() {
    return msg;
  }

  /**
   * @param msg the msg to set
   */
  public void setMsg(String msg) {
    this.msg = msg;
  }

  /**
   * @return the status
   */
  public String getStatus() {
    return status;
  }

  /**
   * @param status the status to set
   */
  public void setStatus(String status) {
    this.status = status;
  }

  @Override
  public String toString() {
    // Leaves out file, so whatever it holds never appears in this text.
    return "BugDetails [androidVersion=" + androidVersion + ", androidName=" + androidName + ", phoneModel="
        + phoneModel + ", manufacture=" + manufacture + ", interalMemory=" + interalMemory + ", totalMemory="
        + totalMemory + ", availableRAM=" + availableRAM + ", lattitude=" + lattitude + ", longitude=" + longitude
        + ", source=" + source + ", kno=" + kno + ", details=" + details + ", appId=" + appId + ", bugId=" + bugId
        + ", CPU=" + CPU + ", androidSDK=" + androidSDK + ", srcID=" + srcID + ", msg=" + msg + ", status=" + status
        + "]";
  }


 
  
}
