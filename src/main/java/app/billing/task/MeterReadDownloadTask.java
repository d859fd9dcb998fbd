/*
 * Fetches the meter-read data for the current connection from a web service in the background,
 * then saves it locally and refreshes the screen on the UI thread. onPreExecute shows a spinner
 * that the user cannot cancel. doInBackground refreshes the token if the session window has run
 * out, posts a signed AuthDetails payload and leaves the raw reply in AppGlobals' received
 * message. onPostExecute parses that shared message and copies the fields into a new shared
 * MeterReadBean. It then replaces the local record for the connection number and either restarts
 * HomeActivity or reloads the bill preview; for status "F" or "E" it shows the server message
 * instead.
 */
package app.billing.task;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import app.billing.ui.BillPreviewFragment;
import app.crypto.HashUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tcs.djb.mob.activity.HomeActivity;
import com.tcs.djb.mob.beans.dynamicdata.MeterReadBean;
import com.tcs.djb.mob.beans.json.AuthDetails;
import com.tcs.djb.mob.beans.json.MeterReadDetails;
import com.tcs.djb.mob.utils.AlertHelper;
import com.tcs.djb.mob.utils.AppGlobals;
import com.tcs.djb.mob.utils.AppUtils;
import com.tcs.djb.mob.utils.AuthUtils;
import com.tcs.djb.mob.utils.HttpRequestHelper;
import com.tcs.djb.mob.utils.ResponseParser;
import com.tcs.djb.mseva.R;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * The reply reaches onPostExecute through AppGlobals' received message, not through the Boolean
 * result, which only says whether a non-null reply arrived.
 */
public class MeterReadDownloadTask extends AsyncTask<String, Void, Boolean> {

    /**
     * Host activity, used for the HTTP helper, the token refresh, dialogs and fragment lookups; it
     * may be null, so most UI steps check it first.
     */
    private final Activity activity;
    private ProgressDialog progressDialog;
    /**
     * Stays false unless a non-null reply was stored; because the catch block is empty, any
     * failure while building or sending the request makes the task return false.
     */
    private boolean ret;

    public MeterReadDownloadTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        try {
            // The token is refreshed first when more time has passed since the starting time than
            // the allowed window; onPostExecute widens that window by 30 minutes after each parsed
            // reply.
            if ((System.currentTimeMillis() - AppGlobals.getStartingTime()) > AppGlobals.getMilliseconds()) {
                AuthUtils.refreshToken(activity);
            }
            // Cleared before the request, so a reply from an earlier request cannot pass for this
            // one if the post throws.
            AppGlobals.setReceivedMsg(null);
            AuthDetails auth = new AuthDetails();
            auth.setId(AppGlobals.getAuthDetails().getId());
            // The key sent is not the stored key but a hash built by HashUtils from the client
            // mapping id, the stored key and the mapping's OTP; the other fields are copied
            // unchanged.
            auth.setKey(HashUtils.hashWithTimestamp(AppGlobals.getClientKNoMapping().getId(), AppGlobals.getAuthDetails().getKey(), AppGlobals.getClientKNoMapping().getOtp()));
            auth.setCurTime(new Date().toString());
            auth.setAppId(AppGlobals.getAuthDetails().getAppId());
            auth.setSrcId(AppGlobals.getAuthDetails().getSrcId());
            auth.setMac(AppGlobals.getAuthDetails().getMac());
            auth.setIp(AppGlobals.getAuthDetails().getIp());
            JSONObject object = new JSONObject();
            // Gson turns the AuthDetails into JSON text, which is stored as a string value under
            // "AuthDetails", so the body holds nested JSON text rather than a nested object.
            object.put("AuthDetails", (new Gson()).toJson(auth, new TypeToken<AuthDetails>() {
            }.getType()));
            HttpRequestHelper httpRequestHelper = new HttpRequestHelper(activity, object, "https://utility.example/ws/meterread/download");
            httpRequestHelper.addHeader("content-type", "application/json");
            // executePost's result becomes the shared reply; the check below treats null as no
            // reply.
            AppGlobals.setReceivedMsg(httpRequestHelper.executePost());
            if (AppGlobals.getReceivedMsg() != null) {
                this.ret = true;
            }
        } catch (Exception e) {
        }
        return ret;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        MeterReadDetails bean = null;
        super.onPostExecute(result);
        if (result) {
            try {
                // The shared reply is parsed on the UI thread; if parsing throws, the dialog is
                // dismissed, an error is shown and the method returns before the final cleanup.
                bean = ResponseParser.parseMeterReadDownloadJSON(AppGlobals.getReceivedMsg());
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    if ((progressDialog != null) && (progressDialog.isShowing())) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e1) {
                } finally {
                    progressDialog = null;
                }
                AppUtils.showDialog(activity, "Error in parsing data.");
                return;
            }
            if (bean != null) {
                // Any parsed reply, whatever its status, adds 1800000 ms (30 minutes) to the
                // window that the next request checks before refreshing the token.
                AppGlobals.setMilliseconds(AppGlobals.getMilliseconds() + 1800000L);
                if ("S".equalsIgnoreCase(bean.getStatus())) {
                    // A new MeterReadBean replaces the shared one, so no field from an earlier
                    // connection survives into this record.
                    AppGlobals.setMeterReadBean(new MeterReadBean());
                    AppGlobals.getMeterReadBean().setkNo(AppGlobals.getClientKNoMapping().getKno());
                    // Each text field below follows the same rule: null or empty becomes "",
                    // otherwise the value is trimmed, so " 12 " is stored as "12" and "  " as "".
                    if ((bean.getBillRnd() != null) && (bean.getBillRnd().length() != 0)) {
                        AppGlobals.getMeterReadBean().setBillRnd(bean.getBillRnd().trim());
                    } else {
                        AppGlobals.getMeterReadBean().setBillRnd("");
                    }
                    if ((bean.getBillRndExpDt() != null) && (bean.getBillRndExpDt().length() != 0)) {
                        AppGlobals.getMeterReadBean().setBillRndExpDt(bean.getBillRndExpDt().trim());
                    } else {
                        AppGlobals.getMeterReadBean().setBillRndExpDt("");
                    }
                    if ((bean.getLstAvgCons() != null) && (bean.getLstAvgCons().length() != 0)) {
                        AppGlobals.getMeterReadBean().setLstAvgCons(bean.getLstAvgCons().trim());
                    } else {
                        AppGlobals.getMeterReadBean().setLstAvgCons("");
                    }
                    if ((bean.getLstBillGenDt() != null) && (bean.getLstBillGenDt().length() != 0)) {
                        AppGlobals.getMeterReadBean().setLstBillGenDt(bean.getLstBillGenDt().trim());
                    } else {
                        AppGlobals.getMeterReadBean().setLstBillGenDt("");
                    }
                    if ((bean.getLstConsPerDay() != null) && (bean.getLstConsPerDay().length() != 0)) {
                        AppGlobals.getMeterReadBean().setLstConsPerDay(bean.getLstConsPerDay().trim());
                    } else {
                        AppGlobals.getMeterReadBean().setLstConsPerDay("");
                    }
                    if ((bean.getLstOkRd() != null) && (bean.getLstOkRd().length() != 0)) {
                        AppGlobals.getMeterReadBean().setLstOkRd(bean.getLstOkRd().trim());
                    } else {
                        AppGlobals.getMeterReadBean().setLstOkRd("");
                    }
                    if ((bean.getLstOkRdDt() != null) && (bean.getLstOkRdDt().length() != 0)) {
                        AppGlobals.getMeterReadBean().setLstOkRdDt(bean.getLstOkRdDt().trim());
                    } else {
                        AppGlobals.getMeterReadBean().setLstOkRdDt("");
                    }
                    if ((bean.getLstRd() != null) && (bean.getLstRd().length() != 0)) {
                        AppGlobals.getMeterReadBean().setLstRd(bean.getLstRd().trim());
                    } else {
                        AppGlobals.getMeterReadBean().setLstRd("");
                    }
                    if ((bean.getLstRdDt() != null) && (bean.getLstRdDt().length() != 0)) {
                        AppGlobals.getMeterReadBean().setLstRdDt(bean.getLstRdDt().trim());
                    } else {
                        AppGlobals.getMeterReadBean().setLstRdDt("");
                    }
                    if ((bean.getLstRdRem() != null) && (bean.getLstRdRem().length() != 0)) {
                        AppGlobals.getMeterReadBean().setLstRdRem(bean.getLstRdRem().trim());
                    } else {
                        AppGlobals.getMeterReadBean().setLstRdRem("");
                    }
                    if ((bean.getNoOfFlr() != null) && (bean.getNoOfFlr().length() != 0)) {
                        AppGlobals.getMeterReadBean().setNoOfFlr(bean.getNoOfFlr().trim());
                    } else {
                        AppGlobals.getMeterReadBean().setNoOfFlr("");
                    }
                    if ((bean.getCat() != null) && (bean.getCat().length() != 0)) {
                        AppGlobals.getMeterReadBean().setCat(bean.getCat().trim());
                    } else {
                        AppGlobals.getMeterReadBean().setCat("");
                    }
                    // config holds three "key=value" parts separated by ';'
                    if ((bean.getConfig() != null) && (bean.getConfig().length() != 0) && bean.getConfig().contains(";")) {
                        String configStr = bean.getConfig();
                        String[] configArray = configStr.split(";", -1);
                        List<String> configList = Arrays.asList(configArray);
                        // Example: "a=1;b=2;c=3" gives X "1", Y "2" and Z "3". A part with no '=',
                        // or a missing third part, sets that value to null, and "a=" gives "".
                        // Only the text between the first and second '=' is kept, so "a=1=2" gives "1".
                        String xConfigStr = configList.get(0).contains("=") ? (Arrays.asList((configList.get(0)).split("=", -1))).get(1) : null;
                        // Reading index 1 without a size check is only possible because the ';'
                        // test above guarantees the split yields at least two parts.
                        String yConfigStr = configList.get(1).contains("=") ? (Arrays.asList((configList.get(1)).split("=", -1))).get(1) : null;
                        // The size check is needed because "a=1;b=2" splits into only two parts;
                        // in that case Z becomes null.
                        String zConfigStr = configList.size() > 2 && configList.get(2).contains("=") ? (Arrays.asList((configList.get(2)).split("=", -1))).get(1) : null;
                        AppGlobals.getMeterReadBean().setX(xConfigStr);
                        AppGlobals.getMeterReadBean().setY(yConfigStr);
                        AppGlobals.getMeterReadBean().setZ(zConfigStr);
                    } else {
                        AppGlobals.getMeterReadBean().setX(null);
                        AppGlobals.getMeterReadBean().setY(null);
                        AppGlobals.getMeterReadBean().setZ(null);
                    }
                    // The new record is saved with status "0", given as a string.
                    AppGlobals.getMeterReadBean().setStatus(Integer.toString(0));
                    // The old data for the connection number is deleted before the new bean is
                    // inserted, and that number's status is then set to 0.
                    AppGlobals.getDjbTrnMngr().deleteMeterReadData(AppGlobals.getMeterReadBean().getkNo());
                    AppGlobals.getDjbTrnMngr().insertMeterReadData(AppGlobals.getMeterReadBean());
                    AppGlobals.getDjbTrnMngr().updateMeterReadStatus(AppGlobals.getMeterReadBean().getkNo(), 0);

                    if (activity != null) {
                        // fetching generate bill fragment from the activity
                        Fragment generateBillFragment = activity.getFragmentManager().findFragmentByTag("FragmentGenerateBill");
                        // fetching preview bill fragment from the activity
                        Fragment previewFragment = activity.getFragmentManager().findFragmentByTag("FragmentPreviewBill");
                        // If the generate-bill screen is showing, HomeActivity is restarted with
                        // menu 1 and this activity is finished. If the preview is showing instead,
                        // a fresh BillPreviewFragment replaces it. If neither is showing, the
                        // screen is left unchanged.
                        if ((generateBillFragment != null) && generateBillFragment.isVisible()) {
                            Intent intent = new Intent(activity, HomeActivity.class);
                            intent.putExtra("LoginStatus", true);
                            intent.putExtra("MenuSelected", 1);
                            // the flag below clears the activities on top of the target
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(intent);
                            AppGlobals.setCustomCropper(false);
                            activity.finish();
                        } else if ((previewFragment != null) && previewFragment.isVisible()) {
                            FragmentManager fragmentManager = activity.getFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            // The same "FragmentPreviewBill" tag is reused, so the lookup above
                            // finds the new fragment next time.
                            fragmentTransaction.replace(R.id.content_frame, new BillPreviewFragment(), "FragmentPreviewBill");
                            fragmentTransaction.commit();
                        }
                    }
                } else if ("F".equalsIgnoreCase(bean.getStatus())) {
                    // "F" and "E" are handled the same way: the server message is shown unless
                    // AlertHelper.error returns true for it. Any other status, or a null bean,
                    // shows nothing.
                    if ((activity != null) && !AlertHelper.error(bean.getMsg())) {
                        AppUtils.showDialog(activity, bean.getMsg());
                    }
                } else if ("E".equalsIgnoreCase(bean.getStatus())) {
                    if ((activity != null) && !AlertHelper.error(bean.getMsg())) {
                        AppUtils.showDialog(activity, bean.getMsg());
                    }
                }
            }
        } else {
            // A false result means no reply was received or an exception was swallowed in
            // doInBackground.
            if (activity != null) {
                AppUtils.showDialog(activity, "Error connecting to server.");
            }
        }
        // Errors from dismissing are ignored, and the finally block always clears the reference,
        // so a dialog is never reused by this task.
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
            // The dialog exists only when there is an activity, and it cannot be cancelled, so it
            // blocks the screen until onPostExecute dismisses it.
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
