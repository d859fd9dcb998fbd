/*
 * Generates a bill on a background thread by sending the current auth and billing details to the
 * bill endpoint as JSON, then turns the reply into a dialog, a local database update or a screen
 * change. AsyncTask calls onPreExecute first, which shows a spinner; doInBackground then runs off
 * the UI thread; onPostExecute runs last on the UI thread. Data passes between the last two
 * through AppGlobals.getReceivedMsg and the timedOut field. onPostExecute parses the reply,
 * sanitises a copy of a successful bill, stores it through AppGlobals.getDjbTrnMngr and swaps in
 * BillFragment.
 */
package app.billing.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tcs.djb.mob.beans.json.AuthDetails;
import com.tcs.djb.mob.beans.json.BillDetails;
import com.tcs.djb.mob.beans.json.BillingDetails;
import com.tcs.djb.mob.utils.AlertHelper;
import com.tcs.djb.mob.utils.AppGlobals;
import com.tcs.djb.mob.utils.AppUtils;
import com.tcs.djb.mob.utils.AuthUtils;
import com.tcs.djb.mob.utils.HttpRequestHelper;
import com.tcs.djb.mob.utils.ResponseParser;
import com.tcs.djb.mseva.R;

import app.billing.ui.BillFragment;
import app.crypto.HashUtils;

import java.net.SocketTimeoutException;
import java.util.Date;

import org.json.JSONObject;

/**
 * The String params are never read; every request value comes from AppGlobals, so that state must
 * be filled in before execute is called.
 */
public class BillGenerateTask extends AsyncTask<String, Void, Boolean> {

    /**
     * Null is allowed here: each UI step checks it first, so a task built without an activity
     * still runs the request but shows no spinner, dialogs or fragment.
     */
    private final Activity activity;
    /**
     * Created in onPreExecute and always set back to null after a dismiss attempt, so it is never
     * dismissed twice.
     */
    private ProgressDialog progressDialog;

    /**
     * Written on the worker thread and read in onPostExecute, so the message can tell a timeout
     * apart from other failures, which all return false.
     */
    private boolean timedOut = false;

    public BillGenerateTask(final Activity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Returns true only when executePost gave back a non-null body; whether that body is a success
     * is decided later in onPostExecute.
     */
    @Override
    protected Boolean doInBackground(final String... params) {
        boolean flag = false;
        try {
            // Refreshes the token once the time since the stored starting time passes the stored
            // limit. For example, with a limit of 1800000 and a start 1900000 ms ago, 1900000 >
            // 1800000, so a refresh runs.
            if ((System.currentTimeMillis() - AppGlobals.getStartingTime()) > AppGlobals.getMilliseconds()) {
                AuthUtils.refreshToken(activity);
            }
            // Cleared before the request so that if anything throws before executePost,
            // onPostExecute finds no stale reply from an earlier call.
            AppGlobals.setReceivedMsg(null);
            final AuthDetails authDetails = new AuthDetails();
            authDetails.setId(AppGlobals.getAuthDetails().getId());
            // The key is not the stored key itself; it is rebuilt per request by hashWithTimestamp
            // from the client mapping's id and OTP plus the stored key.
            authDetails.setKey(HashUtils.hashWithTimestamp(AppGlobals.getClientKNoMapping().getId(), AppGlobals.getAuthDetails().getKey(), AppGlobals.getClientKNoMapping().getOtp()));
            authDetails.setCurTime(new Date().toString());
            authDetails.setAppId(AppGlobals.getAuthDetails().getAppId());
            authDetails.setSrcId(AppGlobals.getAuthDetails().getSrcId());
            authDetails.setMac(AppGlobals.getAuthDetails().getMac());
            authDetails.setIp(AppGlobals.getAuthDetails().getIp());
            final JSONObject requestBody = new JSONObject();
            // Gson.toJson returns a String, so both sections go into the body as escaped JSON
            // strings, not as nested objects.
            requestBody.put("AuthDetails", new Gson().toJson(authDetails, new TypeToken<AuthDetails>(){}.getType()));
            requestBody.put("BillingDetails", new Gson().toJson(AppGlobals.getBillingDetails(), new TypeToken<BillingDetails>(){}.getType()));
            final HttpRequestHelper request = new HttpRequestHelper(this.activity, requestBody, "https://portal.example/MSeva/ws/bill/generate");
            request.addHeader("content-type", "application/json");
            AppGlobals.setReceivedMsg(request.executePost());
            // Any non-null body counts as success here, even one carrying a failure status.
            if (AppGlobals.getReceivedMsg() == null) {
                flag = false;
            } else {
                flag = true;
            }
        } catch (final SocketTimeoutException ex2) {
            // flag stays false, and onPostExecute shows the timeout message rather than the
            // connection error.
            this.timedOut = true;
        } catch(Exception ex) {

        }
        return flag;
    }

    @Override
    protected void onPostExecute(final Boolean result) {
        super.onPostExecute(result);
        BillDetails billDetails = null;
        // false means no reply, a timeout or an exception in the request; true means a body exists
        // that still has to be parsed.
        if (result) {
            try {
                billDetails = ResponseParser.parseGenerateBillingJSON(AppGlobals.getReceivedMsg());
            } catch (final Exception ex) {
                // The return below skips the dismissal at the end of the method, so the spinner
                // has to be dismissed here first.
                try {
                    if (this.progressDialog != null && this.progressDialog.isShowing()) {
                        this.progressDialog.dismiss();
                    }
                }
                catch (Exception ignored) {}
                finally {
                    this.progressDialog = null;
                }
                // Each message first goes to AlertHelper; AppUtils.showDialog is used only when
                // that call returns false.
                if (this.activity != null && !AlertHelper.error("Error in parsing data.")) {
                    AppUtils.showDialog(this.activity, "Error in parsing data.");
                }
                return;
            }
            if (billDetails != null) {
                // Runs for any parsed reply whatever its status, moving the refresh limit used in
                // doInBackground. A limit of 1800000 becomes 3600000, so the next refresh waits
                // until more than 3600000 ms have passed since the starting time.
                AppGlobals.setMilliseconds(AppGlobals.getMilliseconds() + 1800000L);
                if ("S".equalsIgnoreCase(billDetails.getStatus())) {
                    // The raw server object is stored globally first; every field below is read
                    // back from AppGlobals and not from billDetails.
                    AppGlobals.setBillDetails(billDetails);
                    // bd is the copy that gets stored. KNo comes from the request's
                    // BillingDetails, not from the reply.
                    final BillDetails bd = new BillDetails();
                    bd.setKno(AppGlobals.getBillingDetails().getKno());
                    // The same rule applies to each field: null or whitespace-only becomes "",
                    // anything else is copied untrimmed. So "  " is stored as "", while " 12 "
                    // stays " 12 ".
                    if (AppGlobals.getBillDetails().getBillId() == null || AppGlobals.getBillDetails().getBillId().trim() == null || AppGlobals.getBillDetails().getBillId().trim().length() == 0) {
                        bd.setBillId("");
                    }
                    else {
                        bd.setBillId(AppGlobals.getBillDetails().getBillId());
                    }
                    if (AppGlobals.getBillDetails().getAdj() == null || AppGlobals.getBillDetails().getAdj().trim() == null || AppGlobals.getBillDetails().getAdj().trim().length() == 0) {
                        bd.setAdj("");
                    }
                    else {
                        bd.setAdj(AppGlobals.getBillDetails().getAdj());
                    }
                    if (AppGlobals.getBillDetails().getArr() == null || AppGlobals.getBillDetails().getArr().trim() == null || AppGlobals.getBillDetails().getArr().trim().length() == 0) {
                        bd.setArr("");
                    }
                    else {
                        bd.setArr(AppGlobals.getBillDetails().getArr());
                    }
                    if (AppGlobals.getBillDetails().getBillAmtLpsc() == null || AppGlobals.getBillDetails().getBillAmtLpsc().trim() == null || AppGlobals.getBillDetails().getBillAmtLpsc().trim().length() == 0) {
                        bd.setBillAmtLpsc("");
                    }
                    else {
                        bd.setBillAmtLpsc(AppGlobals.getBillDetails().getBillAmtLpsc());
                    }
                    if (AppGlobals.getBillDetails().getBillDt() == null || AppGlobals.getBillDetails().getBillDt().trim() == null || AppGlobals.getBillDetails().getBillDt().trim().length() == 0) {
                        bd.setBillDt("");
                    }
                    else {
                        bd.setBillDt(AppGlobals.getBillDetails().getBillDt());
                    }
                    if (AppGlobals.getBillDetails().getBillPeriod() == null || AppGlobals.getBillDetails().getBillPeriod().trim() == null || AppGlobals.getBillDetails().getBillPeriod().trim().length() == 0) {
                        bd.setBillPeriod("");
                    }
                    else {
                        bd.setBillPeriod(AppGlobals.getBillDetails().getBillPeriod());
                    }
                    if (AppGlobals.getBillDetails().getCat() == null || AppGlobals.getBillDetails().getCat().trim() == null || AppGlobals.getBillDetails().getCat().trim().length() == 0) {
                        bd.setCat("");
                    }
                    else {
                        bd.setCat(AppGlobals.getBillDetails().getCat());
                    }
                    if (AppGlobals.getBillDetails().getCmrDt() == null || AppGlobals.getBillDetails().getCmrDt().trim() == null || AppGlobals.getBillDetails().getCmrDt().trim().length() == 0) {
                        bd.setCmrDt("");
                    }
                    else {
                        bd.setCmrDt(AppGlobals.getBillDetails().getCmrDt());
                    }
                    if (AppGlobals.getBillDetails().getCmrStatus() == null || AppGlobals.getBillDetails().getCmrStatus().trim() == null || AppGlobals.getBillDetails().getCmrStatus().trim().length() == 0) {
                        bd.setCmrStatus("");
                    }
                    else {
                        bd.setCmrStatus(AppGlobals.getBillDetails().getCmrStatus());
                    }
                    if (AppGlobals.getBillDetails().getCons() == null || AppGlobals.getBillDetails().getCons().trim() == null || AppGlobals.getBillDetails().getCons().trim().length() == 0) {
                        bd.setCons("");
                    }
                    else {
                        bd.setCons(AppGlobals.getBillDetails().getCons());
                    }
                    if (AppGlobals.getBillDetails().getCurBillAmt() == null || AppGlobals.getBillDetails().getCurBillAmt().trim() == null || AppGlobals.getBillDetails().getCurBillAmt().trim().length() == 0) {
                        bd.setCurBillAmt("");
                    }
                    else {
                        bd.setCurBillAmt(AppGlobals.getBillDetails().getCurBillAmt());
                    }
                    if (AppGlobals.getBillDetails().getDueDt() == null || AppGlobals.getBillDetails().getDueDt().trim() == null || AppGlobals.getBillDetails().getDueDt().trim().length() == 0) {
                        bd.setDueDt("");
                    }
                    else {
                        bd.setDueDt(AppGlobals.getBillDetails().getDueDt());
                    }
                    if (AppGlobals.getBillDetails().getLpsc() == null || AppGlobals.getBillDetails().getLpsc().trim() == null || AppGlobals.getBillDetails().getLpsc().trim().length() == 0) {
                        bd.setLpsc("");
                    }
                    else {
                        bd.setLpsc(AppGlobals.getBillDetails().getLpsc());
                    }
                    if (AppGlobals.getBillDetails().getPmrDate() == null || AppGlobals.getBillDetails().getPmrDate().trim() == null || AppGlobals.getBillDetails().getPmrDate().trim().length() == 0) {
                        bd.setPmrDate("");
                    }
                    else {
                        bd.setPmrDate(AppGlobals.getBillDetails().getPmrDate());
                    }
                    if (AppGlobals.getBillDetails().getPmrStatus() == null || AppGlobals.getBillDetails().getPmrStatus().trim() == null || AppGlobals.getBillDetails().getPmrStatus().trim().length() == 0) {
                        bd.setPmrStatus("");
                    }
                    else {
                        bd.setPmrStatus(AppGlobals.getBillDetails().getPmrStatus());
                    }
                    // The stored status is always "0", whatever status letter the server sent.
                    bd.setStatus(Integer.toString(0));
                    if (AppGlobals.getBillDetails().getTotBillAmt() == null || AppGlobals.getBillDetails().getTotBillAmt().trim() == null || AppGlobals.getBillDetails().getTotBillAmt().trim().length() == 0) {
                        bd.setTotBillAmt("");
                    }
                    else {
                        bd.setTotBillAmt(AppGlobals.getBillDetails().getTotBillAmt());
                    }
                    // A blank bill id means no bill was produced. The server's message is shown
                    // and the globals are reloaded from the stored bill for the client's KNo, so
                    // nothing is written to the database.
                    if (AppGlobals.getBillDetails().getBillId() == null || AppGlobals.getBillDetails().getBillId().trim().length() == 0) {
                        if (this.activity != null && !AlertHelper.error(AppGlobals.getBillDetails().getMsg())) {
                            AppUtils.showDialog(this.activity, AppGlobals.getBillDetails().getMsg());
                        }
                        AppGlobals.setBillDetails(AppGlobals.getDjbTrnMngr().getBillDetails(AppGlobals.getClientKNoMapping().getKno()));
                    }
                    else {
                        // Replace the stored bill for this KNo with the newly generated one
                        AppGlobals.getDjbTrnMngr().deleteBillDetails(AppGlobals.getBillingDetails().getKno());
                        // The delete uses the BillingDetails KNo but the reload below uses the
                        // client mapping's KNo, so the reload returns the row just inserted only
                        // when the two KNo values match.
                        AppGlobals.getDjbTrnMngr().insertBillDetails(bd);
                        AppGlobals.setBillDetails(AppGlobals.getDjbTrnMngr().getBillDetails(AppGlobals.getClientKNoMapping().getKno()));
                        // The success message is shown only when the server sent a non-empty one;
                        // the screen still changes without it.
                        if (billDetails.getMsg() != null && billDetails.getMsg().length() != 0 && this.activity != null && !AlertHelper.success(billDetails.getMsg())) {
                            AppUtils.showDialog(this.activity, billDetails.getMsg());
                        }
                        if (this.activity != null) {
                            // The fragment swap follows the reload, so AppGlobals already holds
                            // the stored bill when BillFragment is created; it is tagged
                            // "FragmentGeneratedBill".
                            this.activity.getFragmentManager().beginTransaction().replace(R.id.content_frame, new BillFragment(), "FragmentGeneratedBill").commit();
                        }
                    }
                }
                else if ("F".equalsIgnoreCase(billDetails.getStatus())) {
                    // On "F" the server's own message is shown. On "E" a fixed message is shown
                    // instead, and any other status shows nothing.
                    if (this.activity != null && !AlertHelper.error(billDetails.getMsg())) {
                        AppUtils.showDialog(this.activity, billDetails.getMsg());
                    }
                }
                else if ("E".equalsIgnoreCase(billDetails.getStatus()) && this.activity != null && !AlertHelper.error("System is not able to process the request. Please raise grievance.")) {
                    AppUtils.showDialog(this.activity, "System is not able to process the request. Please raise grievance.");
                }
            }
        }
        else if (this.activity != null) {
            // Failures with no activity end silently. Timeouts go through AlertHelper.popup, while
            // other failures go through AlertHelper.error.
            if (this.timedOut) {
                if (!AlertHelper.popup("The request was timed out, Please try again.")) {
                    AppUtils.showDialog(this.activity, "The request was timed out, Please try again.");
                }
            }
            else if (!AlertHelper.error("Error connecting to server.")) {
                AppUtils.showDialog(this.activity, "Error connecting to server.");
            }
        }
        // Reached on every path except a parse failure, which returns after doing its own
        // dismissal. Exceptions from dismiss are swallowed so they cannot escape onPostExecute.
        try {
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        }
        catch (Exception ignored) {}
        finally {
            this.progressDialog = null;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // With no activity no dialog is built; progressDialog stays null and both dismissal blocks
        // skip it.
        if (this.activity != null) {
            (this.progressDialog = new ProgressDialog(this.activity)).setCancelable(false);
            // The dialog was made non-cancelable when created, so it stays up until onPostExecute
            // dismisses it.
            this.progressDialog.setMessage("Please wait..");
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            if (this.progressDialog != null) {
                this.progressDialog.show();
            }
        }
    }
}
