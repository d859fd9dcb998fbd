/*
 * Requests the stored email and mobile number for the current connection from a web service and
 * saves them locally. onPreExecute shows a spinner that the user cannot cancel.
 * performProfileRequest, run in the background, posts a signed AuthDetails payload, keeps the raw
 * reply in AppGlobals' received message, and retries once after a token refresh when the reply
 * reports an expired session. onPostExecute parses the same shared message again. When both fields
 * are present it saves them and opens UpdateProfileFragment; otherwise it shows the server
 * message, saves what arrived and may return to GetProfileDetailsActivity.
 */
package app.billing.task;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import app.billing.ui.UpdateProfileFragment;
import app.crypto.HashUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tcs.djb.mob.activity.GetProfileDetailsActivity;
import com.tcs.djb.mob.beans.json.AuthDetails;
import com.tcs.djb.mob.beans.json.ProfileDetails;
import com.tcs.djb.mob.utils.AppGlobals;
import com.tcs.djb.mob.utils.AppUtils;
import com.tcs.djb.mob.utils.AuthUtils;
import com.tcs.djb.mob.utils.HttpRequestHelper;
import com.tcs.djb.mob.utils.ResponseParser;
import com.tcs.djb.mseva.R;

import java.util.Date;

import org.json.JSONObject;

/**
 * The reply is parsed twice: once in the background only to decide on a retry, and once on the UI
 * thread to act on it.
 */
public class ProfileUpdateTask  extends AsyncTask<String, Void, Boolean> {
    private ProgressDialog progressDialog;
    private static final String TAG = ProfileUpdateTask.class.getCanonicalName();
    private final Activity activity;
    /**
     * Counts retries for this task instance and is never reset, so a single task retries at most
     * once.
     */
    private int retryCount = 0;

    public ProfileUpdateTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns true whenever a non-null reply arrived, even if parsing failed or the status is "F";
     * only a null reply or an exception gives false. Example: the first reply is "F" with a
     * message containing "Expired" while retryCount is 0, so the token is refreshed and the method
     * calls itself once with retryCount 1.
     */
    private boolean performProfileRequest(String... params) {
        boolean success = false;
        try {
            // The token is refreshed when more time has passed since the starting time than the
            // allowed window; onPostExecute widens that window after each parsed reply.
            if ((System.currentTimeMillis() - AppGlobals.getStartingTime()) > AppGlobals.getMilliseconds()) {
                AuthUtils.refreshToken(activity);
            }

            // Cleared so that a failed post, including a failed retry, leaves no earlier reply
            // behind.
            AppGlobals.setReceivedMsg(null);
            AuthDetails auth = new AuthDetails();

            auth.setId(AppGlobals.getAuthDetails().getId());
            // The key sent is a hash built by HashUtils from the client mapping id, the stored key
            // and the OTP; the other fields are copied unchanged.
            auth.setKey(HashUtils.hashWithTimestamp(AppGlobals.getClientKNoMapping().getId(), AppGlobals.getAuthDetails().getKey(), AppGlobals.getClientKNoMapping().getOtp()));
            auth.setCurTime(new Date().toString());
            auth.setAppId(AppGlobals.getAuthDetails().getAppId());
            auth.setSrcId(AppGlobals.getAuthDetails().getSrcId());
            auth.setMac(AppGlobals.getAuthDetails().getMac());
            auth.setIp(AppGlobals.getAuthDetails().getIp());

            JSONObject object = new JSONObject();
            // Gson output is stored as a string value under "AuthDetails", so the body holds
            // nested JSON text.
            object.put("AuthDetails", (new Gson()).toJson(auth, new TypeToken<AuthDetails>() {
            }.getType()));

            HttpRequestHelper httpRequestHelper = new HttpRequestHelper(activity, object, "https://utility.example/ws/profile/details");
            httpRequestHelper.addHeader("content-type", "application/json");
            AppGlobals.setReceivedMsg(httpRequestHelper.executePost());

            if (AppGlobals.getReceivedMsg() != null) {
                ProfileDetails bean = null;
                try {
                   // A parse failure here is only logged: bean stays null, no retry happens and
                   // success is still true, so onPostExecute parses again and reports the error.
                   bean =  ResponseParser.parseUpdateProfileJSON(AppGlobals.getReceivedMsg());
                } catch (Exception e) {
                    Log.e(TAG,"Exception",e);
                }
                // an expired session is retried once after refreshing the token
                if(retryCount<1 && bean!=null && bean.getStatus()!=null && "F".equals(bean.getStatus())
                        && (bean.getMsg()!=null && bean.getMsg().contains("Expired"))){
                        retryCount++;
                        AuthUtils.refreshToken(activity);
                        // The retry's result is returned directly, and its reply replaces the
                        // first one in the shared message.
                        return performProfileRequest(params);

                }
                success = true;
            }
        } catch (Exception e) {
            Log.e(TAG,"Exception",e);
        }
        return success;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return performProfileRequest(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        ProfileDetails bean = null;
        super.onPostExecute(result);
        if (result) {
            try {
                // The shared message left by the last attempt is parsed on the UI thread.
                bean = ResponseParser.parseUpdateProfileJSON(AppGlobals.getReceivedMsg());
            } catch (Exception e) {
                Log.e(TAG,"Exception",e);
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (IllegalArgumentException iae) {
                    Log.e(TAG,"IllegalArgumentException",iae);
                } catch (Exception e2) {
                    Log.e(TAG,"Exception",e2);
                } finally {
                    progressDialog = null;
                }
                if (activity != null) {
                    AppUtils.showDialog(activity, "Error in parsing data.");
                }
                // Returns before the final cleanup, which the dismissal above already covers.
                return;
            }

            if (bean != null) {
                // bean has some value(s) inside it
                AppGlobals.setMilliseconds(AppGlobals.getMilliseconds() + 1800000L);

                if ("S".equalsIgnoreCase(bean.getStatus())) {
                    // success
                    if ((bean.getEmail() != null) && (bean.getEmail().trim().length() != 0) && (bean.getMobNo() != null) && (bean.getMobNo().trim().length() != 0)) {
                        // email and mobile number is not null
                        try {
                            if ((progressDialog != null) && (progressDialog.isShowing())) {
                                progressDialog.dismiss();
                            }
                        } catch (Exception e) {
                        } finally {
                            progressDialog = null;
                        }

                        ProfileDetails profileBean = new ProfileDetails();

                        profileBean.setId(AppGlobals.getClientKNoMapping().getKno());
                        profileBean.setEmail(bean.getEmail());
                        profileBean.setMobNo(bean.getMobNo());
                        profileBean.setStatus(Integer.toString(0));

                        // The connection number's old profile row is deleted before the new one is
                        // inserted.
                        AppGlobals.getDjbTrnMngr().deleteProfileDetails(AppGlobals.getClientKNoMapping().getKno());
                        AppGlobals.getDjbTrnMngr().insertProfileDetails(profileBean);

                        // The shared details are read back from the store rather than taken from
                        // the reply, so they show what was actually saved.
                        AppGlobals.setProfileDetailsBean(AppGlobals.getDjbTrnMngr().getProfileDetails(AppGlobals.getClientKNoMapping().getKno()));

                        // A separate shared ProfileDetails holds only the email and mobile number
                        // copied from the stored record.
                        AppGlobals.setProfileBean(new ProfileDetails());
                        AppGlobals.getProfileBean().setEmail(AppGlobals.getProfileDetailsBean().getEmail());
                        AppGlobals.getProfileBean().setMobNo(AppGlobals.getProfileDetailsBean().getMobNo());

                        if (activity != null) {
                            FragmentManager fragmentManager = activity.getFragmentManager();

                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            // Tagged "MY_FRAGMENT", the same tag the incomplete-reply branch looks
                            // up before restarting GetProfileDetailsActivity.
                            fragmentTransaction.replace(R.id.content_frame, new UpdateProfileFragment(), "MY_FRAGMENT");
                            fragmentTransaction.commit();
                        }
                    } else {
                        // on the response email or mobile number is not there
                        try {
                            if ((progressDialog != null) && (progressDialog.isShowing())) {
                                progressDialog.dismiss();
                            }
                        } catch (Exception e) {
                        } finally {
                            progressDialog = null;
                        }
                        // The server message is shown first, then whatever arrived is saved with
                        // blanks as ""; for example, an email with mobile "  " is saved with mobNo
                        // "".
                        AppUtils.showDialog(activity, bean.getMsg());

                        ProfileDetails profileBean = new ProfileDetails();

                        profileBean.setId(AppGlobals.getClientKNoMapping().getKno());
                        if ((bean.getEmail() != null) && (bean.getEmail().trim().length() != 0)) {
                            profileBean.setEmail(bean.getEmail());
                        } else {
                            // email is not present in the response set it empty
                            profileBean.setEmail("");
                        }
                        if ((bean.getMobNo() != null) && (bean.getMobNo().trim().length() != 0)) {
                            profileBean.setMobNo(bean.getMobNo());
                        } else {
                            // mobile number is not present in the response set it empty
                            profileBean.setMobNo("");
                        }
                        profileBean.setStatus(Integer.toString(0));

                        AppGlobals.getDjbTrnMngr().deleteProfileDetails(AppGlobals.getClientKNoMapping().getKno());
                        AppGlobals.getDjbTrnMngr().insertProfileDetails(profileBean);

                        AppGlobals.setProfileDetailsBean(AppGlobals.getDjbTrnMngr().getProfileDetails(AppGlobals.getClientKNoMapping().getKno()));

                        if (activity != null) {
                            // fetching my fragment from the activity
                            Fragment myFragment = activity.getFragmentManager().findFragmentByTag("MY_FRAGMENT");
                            // Only when the profile fragment is showing is
                            // GetProfileDetailsActivity restarted and this activity finished;
                            // otherwise the screen stays as it is.
                            if ((myFragment != null) && myFragment.isVisible()) {
                                Intent intent = new Intent(activity, GetProfileDetailsActivity.class);
                                intent.putExtra("LoginStatus", true);
                                // the flag below clears the activities on top of the target
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                activity.startActivity(intent);
                                activity.finish();
                            }
                        }
                    }
                } else if ("F".equalsIgnoreCase(bean.getStatus())) {
                    // failure
                    try {
                        if ((progressDialog != null) && (progressDialog.isShowing())) {
                            progressDialog.dismiss();
                        }
                    } catch (IllegalArgumentException iae) {
                        Log.e(TAG,"IllegalArgumentException",iae);
                    } catch (Exception e) {
                        Log.e(TAG,"Exception",e);
                    } finally {
                        progressDialog = null;
                    }
                    if (activity != null) {
                        // For "F" the server's own message is shown, while "E" below shows a fixed
                        // message instead.
                        AppUtils.showDialog(activity, bean.getMsg());
                    }
                } else if ("E".equalsIgnoreCase(bean.getStatus())) {
                    // error
                    try {
                        if ((progressDialog != null) && (progressDialog.isShowing())) {
                            progressDialog.dismiss();
                        }
                    } catch (Exception e) {
                    } finally {
                        progressDialog = null;
                    }

                    String msg = "System is not able to process the request. Please raise grievance.";
                    if (activity != null) {
                        AppUtils.showDialog(activity, msg);
                    }
                }
            } else {
                // A reply that parses to null only closes the dialog; no message is shown.
                try {
                    if ((progressDialog != null) && (progressDialog.isShowing())) {
                        progressDialog.dismiss();
                    }
                } catch (IllegalArgumentException iae) {
                    Log.e(TAG,"IllegalArgumentException",iae);
                } catch (Exception e) {
                    Log.e(TAG,"Exception",e);
                } finally {
                    progressDialog = null;
                }
            }
        } else {
            // A false result means no reply arrived, so a connection error is reported after the
            // dialog closes.
            try {
                if ((progressDialog != null) && (progressDialog.isShowing())) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
            } finally {
                progressDialog = null;
            }
            if (activity != null) {
                AppUtils.showDialog(activity, "Error connecting to server.");
            }
        }

        // This catch-all dismissal also covers an absent status or one other than "S", "F" or "E", which none of
        // the branches above handles.
        try {
            if ((progressDialog != null) && (progressDialog.isShowing())) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        } finally {
            progressDialog = null;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (activity != null) {
            // Created only when there is an activity, and it cannot be cancelled, so the user
            // waits until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(activity);

            progressDialog.setCancelable(false);

            progressDialog.setMessage("Please wait..");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            if (progressDialog != null) {
                progressDialog.show();
            }
        }
    }
}
