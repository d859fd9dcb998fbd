/*
 * Runs the token request off the main thread behind a spinner that cannot be cancelled, then acts
 * on the main thread on the reply kept in AppGlobals' received message. A good reply replaces the
 * stored login and account records, clears session-bound caches and opens HomeActivity at the top
 * of the stack. Any other outcome shows a dialog or nothing. Call execute from the main thread,
 * because onPreExecute builds the dialog there.
 */
package app.billing.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.tcs.djb.mob.activity.HomeActivity;
import com.tcs.djb.mob.beans.json.AccountDetails;
import com.tcs.djb.mob.beans.json.AuthDetails;
import com.tcs.djb.mob.utils.AlertHelper;
import com.tcs.djb.mob.utils.AppGlobals;
import com.tcs.djb.mob.utils.AppUtils;
import com.tcs.djb.mob.utils.AuthUtils;
import com.tcs.djb.mob.utils.ResponseParser;

import org.json.JSONObject;

/**
 * Posts the login held in AppGlobals.getAuthDetails() for a token. On "S" it keeps the session
 * (time window, keys, current login, account) and opens HomeActivity.
 */
public class LoginTask extends AsyncTask<String, Void, Boolean> {

    /**
     * May be null, in which case no progress dialog is shown and no screen is opened.
     */
    private final Activity activity;
    private ProgressDialog progressDialog;
    /**
     * Stays false unless a reply arrived, so an exception thrown by the token call reads as a
     * connection failure.
     */
    private boolean ret;

    public LoginTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        try {
            // Cleared first so that a reply left from an earlier call is never taken as this
            // one's.
            AppGlobals.setReceivedMsg(null);
            AppGlobals.setReceivedMsg(AuthUtils.getToken(activity));
            if (AppGlobals.getReceivedMsg() != null) {
                this.ret = true;
            }
        } catch (Exception e) {
        }
        return ret;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        try {
            if ((progressDialog != null) && (progressDialog.isShowing())) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        } finally {
            // Cleared in finally so the reference is dropped even when dismiss throws.
            progressDialog = null;
        }
        if (!result) {
            if (activity != null) {
                AppUtils.showDialog(activity, "Error connecting to server.");
            }
            return;
        }
        AuthDetails bean;
        AccountDetails account = null;
        try {
            // The same reply text is parsed twice: once into AuthDetails, and once as raw JSON to
            // pull out the optional AccountDetails object, which may be absent.
            bean = ResponseParser.parseAuthJSON(AppGlobals.getReceivedMsg());
            JSONObject reply = new JSONObject(AppGlobals.getReceivedMsg());
            if (reply.has("AccountDetails")) {
                account = new Gson().fromJson(reply.getString("AccountDetails"), AccountDetails.class);
            }
        } catch (Exception e) {
            AppUtils.showDialog(activity, "Error in parsing data.");
            return;
        }
        // A null parse result ends here silently, with no dialog.
        if (bean == null) {
            return;
        }
        // Status is compared with S ignoring case, so "s" also counts. Any other status, null
        // included, goes to the else branch, which shows getMsg() only when AlertHelper.error
        // returns false for it.
        if ("S".equalsIgnoreCase(bean.getStatus())) {
            // exp is stored with the current time as its starting point, so an exp of 900000 marks
            // a window ending 900 seconds after this line runs.
            AppGlobals.setMilliseconds(bean.getExp());
            AppGlobals.setStartingTime(System.currentTimeMillis());
            AuthDetails auth = AppGlobals.getAuthDetails();
            auth.setExp(bean.getExp());
            auth.setKey(bean.getKey().trim());
            auth.setRefreshKey(bean.getRefreshKey().trim());
            // kno is taken from AppGlobals rather than from the reply, which ties the stored
            // record to the current AppGlobals kno.
            auth.setKno(AppGlobals.getKno());
            // The delete by id runs before the insert, so a repeat login replaces the earlier
            // record instead of adding a second one beside it.
            AppGlobals.getDjbTrnMngr().deleteAuthDetails(auth.getId());
            AppGlobals.getDjbTrnMngr().insertAuthDetails(auth);
            AppGlobals.getDjbTrnMngr().saveAuthDetails(auth);
            AppGlobals.setSession(null);
            // A new session carries no meter read or bill cached for the previous login.
            AppGlobals.setMeterReadBean(null);
            AppGlobals.setBillDetails(null);
            if (account != null) {
                // The account record is replaced the same way, keyed by kno, and only when the
                // reply carried AccountDetails; otherwise the stored account stays as it was.
                AppGlobals.getDjbTrnMngr().deleteAccountDetails(auth.getKno());
                AppGlobals.getDjbTrnMngr().insertAccountDetails(auth.getKno(), account);
                AppGlobals.setAccountDetails(account);
            }
            // Set only after the stores above; an exception thrown by any of them leaves the flag
            // as it was.
            AppGlobals.setLoggedIn(true);
            if (activity != null) {
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.putExtra("LoginStatus", true);
                // CLEAR_TOP closes any activities above an existing HomeActivity, and finish
                // removes this screen so that back does not return to it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            }
        } else if ((activity != null) && !AlertHelper.error(bean.getMsg())) {
            // "F" and "E" show the server message.
            AppUtils.showDialog(activity, bean.getMsg());
        }
    }

    @Override
    protected void onPreExecute() {
        // onPreExecute runs on the calling thread before doInBackground, so the dialog is up
        // before the request starts.
        super.onPreExecute();
        if (activity != null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Please wait..");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
        }
    }
}
