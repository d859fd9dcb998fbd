/*
 * Sends the user's edited email and mobile number to the profile update endpoint off the UI
 * thread, then reports the outcome on the UI thread. onPreExecute shows a blocking spinner.
 * doInBackground builds an auth block and a profile block from AppGlobals, posts them, and leaves
 * the raw reply in AppGlobals' received message. onPostExecute parses that reply and branches on
 * its status letter. Inputs and the reply travel through AppGlobals. The three callbacks share
 * only the progress dialog field, which each path dismisses and sets to null.
 */
package app.billing.task;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tcs.djb.mob.beans.json.AuthDetails;
import com.tcs.djb.mob.beans.json.ProfileDetails;
import com.tcs.djb.mob.utils.AlertHelper;
import com.tcs.djb.mob.utils.AppGlobals;
import com.tcs.djb.mob.utils.AppUtils;
import com.tcs.djb.mob.utils.AuthUtils;
import com.tcs.djb.mob.utils.HttpRequestHelper;
import com.tcs.djb.mob.utils.ResponseParser;
import com.tcs.djb.mseva.R;

import java.util.Date;

import org.json.JSONObject;

import app.crypto.HashUtils;

/**
 * The Boolean result is true only when the POST returned a non-null body. A true result can still
 * carry a failure or error status, which onPostExecute handles separately from a connection
 * failure.
 */
public class ProfileUpdateTask2
        extends AsyncTask<String, Void, Boolean>
{
    /**
     * The activity is used as the request context, the dialog owner and the host of the profile
     * views. When it is null, no dialog is created and no message is shown. The stored KNo and
     * profile updates on success still run.
     */
    private final Activity activity;

    /**
     * Created in onPreExecute only when the activity is non-null, and reset to null by whichever
     * branch of onPostExecute dismisses it. The final cleanup block therefore finds it null unless
     * no branch ran.
     */
    private ProgressDialog progressDialog;

    public ProfileUpdateTask2(final Activity activity) {
        this.activity = activity;

    }

    @Override
    protected Boolean doInBackground(final String... params)
    {
        // Stays false if any step below throws, because the catch block leaves it untouched.
        // onPostExecute then reports this the same way as a null reply: as a connection error.
        boolean flag = false;

        try
        {
            // refresh the token once the session has expired
            final long elapsed = System.currentTimeMillis()
                    - AppGlobals.getStartingTime();
            // Example: with a window of 1,800,000 ms and 1,900,000 ms since the starting time, the
            // token is refreshed before the request is built. The window grows each time
            // onPostExecute parses a reply.
            if (elapsed > AppGlobals.getMilliseconds()) {
                AuthUtils.refreshToken(activity);
            }

            // Cleared first, so a request that throws before the POST cannot leave an earlier
            // reply readable in onPostExecute as if it were this one's.
            AppGlobals.setReceivedMsg(null);

            final AuthDetails details = new AuthDetails();
            details.setId(AppGlobals.getAuthDetails().getId());

            // The key is not copied from the stored auth details. It is replaced by
            // HashUtils.hashWithTimestamp over the client mapping id, the stored key and the OTP.
            // A null auth bean or mapping throws here, and the task returns false.
            details.setKey(HashUtils.hashWithTimestamp(
                    AppGlobals.getClientKNoMapping().getId(),
                    AppGlobals.getAuthDetails().getKey(),
                    AppGlobals.getClientKNoMapping().getOtp()));

            // Date.toString gives local time in the JVM's default text format, not an ISO
            // timestamp.
            details.setCurTime(new Date().toString());
            details.setAppId(AppGlobals.getAuthDetails().getAppId());
            details.setSrcId(AppGlobals.getAuthDetails().getSrcId());
            details.setMac(AppGlobals.getAuthDetails().getMac());
            details.setIp(AppGlobals.getAuthDetails().getIp());

            final ProfileDetails profile = new ProfileDetails();
            // Only email and mobile are sent. Both come from the profile details bean, which holds
            // the edited values, not from the profile bean that is rebuilt after success.
            profile.setEmail(AppGlobals.getProfileDetailsBean().getEmail());
            profile.setMobNo(AppGlobals.getProfileDetailsBean().getMobNo());

            final JSONObject jsonObject = new JSONObject();

            // The Gson output is stored as a string value, so the body carries each block as
            // escaped JSON text inside the outer object, not as a nested object.
            jsonObject.put("AuthDetails",
                    new Gson().toJson(details,
                            new TypeToken<AuthDetails>() {}
                                    .getType()
                    )
            );

            jsonObject.put("ProfileDetails",
                    new Gson().toJson(profile,
                            new TypeToken<ProfileDetails>() {
                            }.getType()
                    )
            );

            final HttpRequestHelper requestHandler = new HttpRequestHelper(
                    activity, jsonObject, "https://portal.example/app/ws/profile/update");
            requestHandler.addHeader("content-type",
                    "application/json");
            // The reply is kept in AppGlobals because onPostExecute reads it back from there
            // instead of from the task result.
            AppGlobals.setReceivedMsg(requestHandler
                    .executePost());
            // Only nullness is checked here; whether the body is usable is left to ResponseParser
            // in onPostExecute.
            if (AppGlobals.getReceivedMsg() != null) {
                flag = true;
            } else {
                flag = false;
            }
        }
        catch (final Exception e) {
        }
        return flag;

    }

    @Override
    protected void onPostExecute(Boolean result)
    {
        super.onPostExecute(result);

        if (result) {
            ProfileDetails profileDetails = null;
            try {
                // Any exception from parsing takes the parse-error path below, which returns
                // before the status checks and the final cleanup.
                profileDetails = ResponseParser
                        .parseUpdateProfileJSON(AppGlobals
                                .getReceivedMsg());
            } catch (final Exception e) {

                try
                {
                    e.printStackTrace();
                    if (progressDialog != null
                            && progressDialog.isShowing())
                    {
                        progressDialog.dismiss();
                    }
                }
                catch (final Exception e4)
                {
                }
                finally
                {
                    progressDialog = null;
                }

                // The fallback dialog is shown only when AlertHelper.error returns false. The
                // early return is harmless, because the dialog was already dismissed and set to
                // null above.
                if (activity != null && !AlertHelper.error("Error in parsing data."))
                {
                    AppUtils.showDialog(activity, "Error in parsing data.");
                }
                return;
            }

            // A parse that returns null closes the dialog but shows no message to the user.
            if (profileDetails == null) {
                try
                {
                    if (progressDialog != null
                            && progressDialog.isShowing())
                    {
                        progressDialog.dismiss();
                    }
                }
                catch (final Exception e2)
                {
                }
                finally
                {
                    progressDialog = null;
                }
            }
            else {
                // Any parsed reply, whatever its status, extends the session window by 30 * 60 *
                // 1000 = 1,800,000 ms. For example, 1,800,000 becomes 3,600,000, so the refresh
                // check in doInBackground waits longer. The status is then matched
                // case-insensitively against S, F and E.
                AppGlobals.setMilliseconds(AppGlobals
                        .getMilliseconds() + 30 * 60 * 1000);
                // Success
                if ("S".equalsIgnoreCase(profileDetails.getStatus())) {
                    try
                    {
                        if (progressDialog != null
                                && progressDialog.isShowing())
                        {
                            progressDialog.dismiss();
                        }
                    }
                    catch (final Exception e2)
                    {
                    }
                    finally
                    {
                        progressDialog = null;
                    }

                    // The KNo and the profile details bean are persisted before any view work, so
                    // they are saved even when the activity is null.
                    AppGlobals.getDjbTrnMngr().updateKno(AppGlobals
                            .getClientKNoMapping().getKno());
                    AppGlobals.getDjbTrnMngr().updateProfileDetails(AppGlobals
                            .getProfileDetailsBean());

                    if (activity != null) {
                        // The server's own message is shown through AppUtils only when
                        // AlertHelper.success returns false.
                        if (!AlertHelper.success(profileDetails.getMsg())) {
                            AppUtils.showDialog(activity, profileDetails.getMsg());
                        }

                        // set values only if the fragment is still visible
                        Fragment profileFragment  = activity.getFragmentManager().findFragmentByTag("MY_FRAGMENT");
                        // Views are looked up on the activity, so they are written only while the
                        // fragment tagged MY_FRAGMENT is visible. Otherwise the lookups could
                        // return views from another layout or null.
                        if(profileFragment!=null && profileFragment.isVisible()) {
                            EditText eMail = activity.findViewById(R.id.etEmailAdd);
                            eMail.setText(AppGlobals
                                    .getProfileDetailsBean().getEmail());
                            EditText mobile = activity.findViewById(R.id.etMobile);
                            mobile.setText(AppGlobals
                                    .getProfileDetailsBean().getMobNo());
                    // reset the profile bean to the updated values
                            AppGlobals.setProfileBean(new ProfileDetails());
                            // A fresh profile bean receives the saved email and, below, the saved
                            // mobile number, so it mirrors what was just sent.
                            AppGlobals
                                    .getProfileBean()
                                    .setEmail(
                                            AppGlobals
                                                    .getProfileDetailsBean()
                                                    .getEmail());
                        // Puts the cursor at the end of the email text just written.
                        eMail.setSelection(eMail.getText()
                                .toString().length());
                        AppGlobals
                                .getProfileBean()
                                .setMobNo(
                                        AppGlobals
                                                .getProfileDetailsBean()
                                                .getMobNo());
                        }
                    }
                }
                else if ("F".equalsIgnoreCase(profileDetails.getStatus())) {

                    try
                    {
                        if (progressDialog != null
                                && progressDialog.isShowing())
                        {
                            progressDialog.dismiss();
                        }
                    }
                    catch (final Exception e2)
                    {
                    }
                    finally
                    {
                        progressDialog = null;
                    }

                    if (activity != null) {
                        // On status F, the server's message is what gets shown.
                        if (!AlertHelper.error(profileDetails.getMsg()))
                        {
                            AppUtils.showDialog(activity,
                                    profileDetails.getMsg());
                        }
                    }
                }
                else if ("E".equalsIgnoreCase(profileDetails.getStatus())) {

                    try
                    {
                        if (progressDialog != null
                                && progressDialog.isShowing())
                        {
                            progressDialog.dismiss();
                        }
                    }
                    catch (final Exception e2)
                    {
                    }
                    finally
                    {
                        progressDialog = null;
                    }

                    if (activity != null) {
                        // On status E, the AlertHelper check uses the server's message, but the
                        // dialog shows fixed grievance text instead.
                        if (!AlertHelper.error(profileDetails.getMsg()))
                        {
                            AppUtils.showDialog(activity,
                                    "System is not able to process the request. "
                                            + "Please raise grievance.");
                        }
                    }
                }
            }
        }
        else {

            // A false result covers both a null reply and any exception in doInBackground.
            try
            {
                if (progressDialog != null
                        && progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
            }
            catch (final Exception e2)
            {
            }
            finally
            {
                progressDialog = null;
            }

            if (activity != null && !AlertHelper.error("Error connecting to server."))
            {
                AppUtils.showDialog(activity, "Error connecting to server.");
            }
        }
        // Reached on every path except the parse-error return. It dismisses the dialog only when
        // the status matched none of S, F or E, since each other branch has already set the field
        // to null.
        try
        {
            if (progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
        }
        catch (final Exception e2)
        {
        }
        finally
        {
            progressDialog = null;
        }

    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();

        // The dialog is built only with an activity to own it. Making it non-cancellable stops the
        // back key from dismissing it while the request runs.
        if (activity != null)
        {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Please wait..");
            progressDialog
                    .setProgressStyle(ProgressDialog.STYLE_SPINNER);
            if (progressDialog != null) {
                progressDialog.show();
            }
        }
    }


}
