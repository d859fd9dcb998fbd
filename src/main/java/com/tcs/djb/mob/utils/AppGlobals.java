/*
 * Holds process-wide state in static fields: login flags, the session, account, bill and profile
 * beans, the database handle and UI objects shared between screens. Most accessors are static
 * synchronized, so they lock on the AppGlobals class, and one thread's lazy database load blocks
 * the others. Several getters fill their field on first use from the AppDatabase given to
 * setDjbTrnMngr, so that handle must be set before getAuthDetails, getKno, getAccountDetails or
 * getClientKNoMapping run. Values stay until a setter overwrites them; nothing here clears them.
 */
package com.tcs.djb.mob.utils;

import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.webkit.WebView;

import app.billing.task.PlaceholderTask;

import com.tcs.djb.mob.beans.dynamicdata.ClientKNoMapping;
import com.tcs.djb.mob.beans.dynamicdata.MeterReadBean;
import com.tcs.djb.mob.beans.json.AccountDetails;
import com.tcs.djb.mob.beans.json.AuthDetails;
import com.tcs.djb.mob.beans.json.BillDetails;
import com.tcs.djb.mob.beans.json.BillingDetails;
import com.tcs.djb.mob.beans.json.BugDetails;
import com.tcs.djb.mob.beans.json.HtmlCode;
import com.tcs.djb.mob.beans.json.PaymentDetails;
import com.tcs.djb.mob.beans.json.ProfileDetails;
import com.tcs.djb.mob.db.AppDatabase;

import java.util.ArrayList;

public class AppGlobals {

    /**
     * Defaults to 3 and can be changed through setMaxNoOfKno.
     */
    private static int maxNoOfKno = 3;

    private static String appId;
    private static boolean firstRun;
    private static boolean loggedIn;
    private static long milliseconds;
    private static boolean customCropper;

    private static double kilobytes;
    private static KeyguardManager keyguardManager;
    private static KeyguardManager.KeyguardLock lock;
    private static ProgressDialog progressDialog;
    private static Bitmap photo;
    private static String receivedMsg;
    private static String deviceId;
    private static String helpContent;
    private static String key;
    private static String saltValue;
    private static String otpReceived;
    private static String photoPath;

    private static int progress;
    private static long startingTime;
    private static Bundle args;

    private static AppDatabase djbTrnMngr;
    private static AccountDetails accountDetails;
    private static MeterReadBean meterReadBean;
    private static ClientKNoMapping clientKNoMapping;
    private static AuthDetails authDetails;
    /**
     * Cached current login. loadSession fills it from the database while it is null.
     */
    private static AuthDetails session;
    private static String kno;
    private static BillDetails billDetails;
    private static BillingDetails billingDetails;
    private static BugDetails bugDetails;
    private static PlaceholderTask dwnldBillId;

    private static WebView webView;
    private static String webViewUrl;


    private static ArrayList<PaymentDetails> paymentReceiptList;
    private static ProfileDetails profileBean;
    private static ProfileDetails profileDetailsBean;

    private static HtmlCode userHome;
    /**
     * Public and unsynchronized, so it is read and written directly rather than under the class
     * lock.
     */
    public static boolean generateBill;

    /**
     * This accessor pair, like the ones for customCropper and photoPath, is not synchronized,
     * unlike most others here.
     */
    private static boolean isSelfEnable;

    public static boolean isIsSelfEnable() {
        return isSelfEnable;
    }

    public static void setIsSelfEnable(boolean isSelfEnableParam) {
        isSelfEnable = isSelfEnableParam;
    }

    public static synchronized boolean isFirstRun() {
        return firstRun;
    }

    public static synchronized void setFirstRun(boolean firstRun) {
        AppGlobals.firstRun = firstRun;
    }

    public static synchronized boolean isLoggedIn() {
        return loggedIn;
    }

    public static synchronized void setLoggedIn(boolean loggedIn) {
        AppGlobals.loggedIn = loggedIn;
    }

    public static synchronized String getDeviceId() {
        return deviceId;
    }

    public static synchronized void setDeviceId(String deviceId) {
        AppGlobals.deviceId = deviceId;
    }

    public static synchronized KeyguardManager getKeyguardManager() {
        return keyguardManager;
    }

    public static synchronized void setKeyguardManager(KeyguardManager keyguardManager) {
        AppGlobals.keyguardManager = keyguardManager;
    }

    public static synchronized KeyguardManager.KeyguardLock getLock() {
        return lock;
    }

    public static synchronized void setLock(KeyguardManager.KeyguardLock lock) {
        AppGlobals.lock = lock;
    }

    public static synchronized int getProgress() {
        return progress;
    }

    public static synchronized void setProgress(int progress) {
        AppGlobals.progress = progress;
    }

    /**
     * Loads lazily: a null key makes it call AppUtils.readProps with the given context, then it
     * returns the field as that call leaves it.
     */
    public static synchronized String getKey(Context context) {
        if (key == null) {
            AppUtils.readProps(context);
        }
        return key;
    }

    public static synchronized void setKey(String key) {
        AppGlobals.key = key;
    }

    public static synchronized String getSaltValue() {
        return saltValue;
    }

    public static synchronized void setSaltValue(String saltValue) {
        AppGlobals.saltValue = saltValue;
    }

    public static synchronized long getMilliseconds() {
        return milliseconds;
    }

    public static synchronized void setMilliseconds(long milliseconds) {
        AppGlobals.milliseconds = milliseconds;
    }

    public static synchronized ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public static synchronized void setProgressDialog(ProgressDialog progressDialog) {
        AppGlobals.progressDialog = progressDialog;
    }

    public static synchronized WebView getWebView() {
        return webView;
    }

    public static synchronized void setWebView(WebView webView) {
        AppGlobals.webView = webView;
    }

    public static synchronized double getKilobytes() {
        return kilobytes;
    }

    public static synchronized void setKilobytes(double kilobytes) {
        AppGlobals.kilobytes = kilobytes;
    }

    public static synchronized Bitmap getPhoto() {
        return photo;
    }

    /**
     * Callers must pass a Bitmap; any other Parcelable makes the cast throw ClassCastException.
     */
    public synchronized static void setPhoto(Parcelable photo) {
        AppGlobals.photo = (Bitmap) photo;
    }

    public synchronized static void setPhoto(Bitmap photo) {
        AppGlobals.photo = photo;
    }

    public synchronized static Bundle getArgs() {
        return args;
    }

    public synchronized static void setArgs(Bundle args) {
        AppGlobals.args = args;
    }

    public synchronized static String getWebViewUrl() {
        return webViewUrl;
    }

    public synchronized static void setWebViewUrl(String webViewUrl) {
        AppGlobals.webViewUrl = webViewUrl;
    }

    public static synchronized String getReceivedMsg() {
        return receivedMsg;
    }

    public static synchronized void setReceivedMsg(String receivedMsg) {
        AppGlobals.receivedMsg = receivedMsg;
    }

    /**
     * Loads once: it takes the id from the cached session and reads the matching record from the
     * database. A null result leaves the field null, so the next call queries again.
     */
    public static synchronized AuthDetails getAuthDetails() {
        if (authDetails == null) {

            String id = loadSession().getId();
            authDetails = AppGlobals.getDjbTrnMngr().getAuthDetails(id);

        }
        return authDetails;
    }

    public static synchronized void setAuthDetails(AuthDetails authDetails) {
        AppGlobals.authDetails = authDetails;
    }

    /**
     * Falls back to the session's kno when none was set. A value set through setKno takes
     * precedence over the session from then on.
     */
    public static synchronized String getKno() {
        if (kno == null) {
            kno = loadSession().getKno();
        }
        return kno;
    }

    public static synchronized void setKno(String kno) {
        AppGlobals.kno = kno;
    }

    /**
     * @return the dwnldBillId
     */
    public static synchronized PlaceholderTask getDwnldBillId() {
        return dwnldBillId;
    }

    public static synchronized void setDwnldBillId(PlaceholderTask dwnldBillId) {
    }

    public static synchronized MeterReadBean getMeterReadBean() {
        return meterReadBean;
    }

    public static synchronized void setMeterReadBean(MeterReadBean meterReadBean) {
        AppGlobals.meterReadBean = meterReadBean;
    }

    public static synchronized BillDetails getBillDetails() {
        return billDetails;
    }

    public static synchronized void setBillDetails(BillDetails billDetails) {
        AppGlobals.billDetails = billDetails;
    }

    public static synchronized String getOtpReceived() {
        return otpReceived;
    }

    public static synchronized void setOtpReceived(String otpReceived) {
        AppGlobals.otpReceived = otpReceived;
    }

    public static synchronized long getStartingTime() {
        return startingTime;
    }

    public static synchronized void setStartingTime(long startingTime) {
        AppGlobals.startingTime = startingTime;
    }

    public static synchronized BillingDetails getBillingDetails() {
        return billingDetails;
    }

    public static synchronized void setBillingDetails(BillingDetails billingDetails) {
        AppGlobals.billingDetails = billingDetails;
    }

    public static synchronized ProfileDetails getProfileBean() {
        return profileBean;
    }

    public static synchronized void setProfileBean(ProfileDetails profileBean) {
        AppGlobals.profileBean = profileBean;
    }

    public static synchronized ProfileDetails getProfileDetailsBean() {
        return profileDetailsBean;
    }

    public static synchronized void setProfileDetailsBean(ProfileDetails profileDetailsBean) {
        AppGlobals.profileDetailsBean = profileDetailsBean;
    }

    /**
     * Database handle used by every lazy getter. MapCache.getMap creates one from an Activity when
     * it is null.
     */
    public static synchronized AppDatabase getDjbTrnMngr() {
        return djbTrnMngr;
    }

    public synchronized static void setDjbTrnMngr(AppDatabase djbTrnMngr) {
        AppGlobals.djbTrnMngr = djbTrnMngr;
    }

    /**
     * Uses the kno field if set; otherwise it first copies the session's kno into that field. It
     * then caches the database lookup through setAccountDetails. The local variable shadows the
     * field only inside the if block, so the final return reads the field.
     */
    public static synchronized AccountDetails getAccountDetails() {
        if (accountDetails == null) {
            AccountDetails accountDetails = null;
            if (kno != null) {
                accountDetails = AppGlobals.getDjbTrnMngr().getAccountDetails(kno);
            } else {
                kno = loadSession().getKno();
                accountDetails = AppGlobals.getDjbTrnMngr().getAccountDetails(kno);
            }
            AppGlobals.setAccountDetails(accountDetails);
        }
        return accountDetails;
    }

    public static synchronized void setAccountDetails(AccountDetails accountDetails) {
        AppGlobals.accountDetails = accountDetails;
    }

    public static synchronized HtmlCode getUserHome() {
        return userHome;
    }

    public static synchronized void setUserHome(HtmlCode userHome) {
        AppGlobals.userHome = userHome;
    }

    /**
     * Setting null makes the next loadSession read the current login from the database again. A
     * non-null value is used as is by getKno and getAuthDetails whenever their own fields are
     * null.
     */
    public static synchronized void setSession(AuthDetails session) {
        AppGlobals.session = session;
    }

    /**
     * Private lazy loader shared by the kno, auth and account getters; it asks the database for
     * the current login only while session is null.
     */
    private static synchronized AuthDetails loadSession() {
        if (AppGlobals.session == null) {
            AppGlobals.setSession(AppGlobals.getDjbTrnMngr().getCurrentLogin());
        }
        return AppGlobals.session;
    }

    public static synchronized int getMaxNoOfKno() {
        return maxNoOfKno;
    }

    public static synchronized void setMaxNoOfKno(int maxNoOfKno) {
        AppGlobals.maxNoOfKno = maxNoOfKno;
    }

    /**
     * Unlike the other lazy getters, this queries getCurrentLogin directly instead of the cached
     * session. It looks the mapping up by kno when the login has one, else by client id, and
     * throws RuntimeException when there is no login or neither value is set. A null lookup result
     * is stored as null, so the query repeats on the next call.
     */
    public static synchronized ClientKNoMapping getClientKNoMapping() {
        ClientKNoMapping clientKNoMapping = null;
        if (AppGlobals.clientKNoMapping == null) {
            AuthDetails s = AppGlobals.getDjbTrnMngr().getCurrentLogin();
            if (null != s && s.getKno() != null) {
                clientKNoMapping = AppGlobals.getDjbTrnMngr().getClientKNoMapping(s.getKno());
            } else if (null != s && s.getId() != null) {
                clientKNoMapping = AppGlobals.getDjbTrnMngr().getClientKNoMappingByClientId(s.getId());
            } else {
                throw new RuntimeException("No Client Details found !");
            }
            AppGlobals.setClientKNoMapping(clientKNoMapping);
        }
        return AppGlobals.clientKNoMapping;
    }

    public static synchronized void setClientKNoMapping(ClientKNoMapping clientKNoMapping) {
        AppGlobals.clientKNoMapping = clientKNoMapping;
    }

    public static synchronized String getHelpContent() {
        return helpContent;
    }

    public static synchronized void setHelpContent(String helpContent) {
        AppGlobals.helpContent = helpContent;
    }

    public static synchronized ArrayList<PaymentDetails> getPaymentReceiptList() {
        return paymentReceiptList;
    }

    public static synchronized void setPaymentReceiptList(ArrayList<PaymentDetails> paymentReceiptList) {
        AppGlobals.paymentReceiptList = paymentReceiptList;
    }

    public static synchronized void setIsLocationMandatory(boolean b) {

    }

    public static synchronized boolean getIsLocationMandatory() {
        return false;
    }

    public static boolean isCustomCropper() {
        return customCropper;
    }

    public static void setCustomCropper(boolean customCropper) {
        AppGlobals.customCropper = customCropper;
    }

    public static String getPhotoPath() {
        return photoPath;
    }

    public static void setPhotoPath(String photoPath) {
        AppGlobals.photoPath = photoPath;
    }

    public synchronized static BugDetails getBugDetails() {
        return bugDetails;
    }

    public synchronized static void setBugDetails(BugDetails bugDetails) {
        AppGlobals.bugDetails = bugDetails;
    }

    public synchronized static void setAppId(String appId){
        AppGlobals.appId = appId;
    }

    public synchronized static String getAppId(){
        return appId;
    }
}
