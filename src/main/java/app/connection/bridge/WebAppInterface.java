/*
 * Bridges page JavaScript in a WebView to the hosting Activity. Script calls arrive on a WebView
 * background thread, so most methods post their work with runOnUiThread before touching dialogs.
 * Through these calls the page can switch to the login or home screens, show or hide a shared
 * progress dialog, show messages, confirm a redirect to the payment page, and save registration,
 * OTP and self-billing choices into AppGlobals, the transaction manager and MapCache. The only
 * state kept between calls is progressDialog: showProgress creates it, and hideProgress dismisses
 * and clears it.
 */
package app.connection.bridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tcs.djb.mob.activity.HomeActivity;
import com.tcs.djb.mob.activity.LoginActivity;
import com.tcs.djb.mob.activity.WebViewPaymentActivity;
import com.tcs.djb.mob.beans.dynamicdata.ClientKNoMapping;
import com.tcs.djb.mob.beans.json.ConfigDetails;
import com.tcs.djb.mob.beans.json.ConfigMap;
import com.tcs.djb.mob.beans.json.OtpDetails;
import com.tcs.djb.mob.utils.AppGlobals;
import com.tcs.djb.mob.utils.MapCache;
import com.tcs.djb.mseva.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WebAppInterface {
    /**
     * Used for dialogs, toasts and intents; every navigation path finishes it after starting the
     * next screen.
     */
    private final Activity activity;
    /**
     * Null means no dialog has been built yet or the last one was dismissed; it is read and
     * written only inside runOnUiThread, so all access stays on the UI thread.
     */
    private ProgressDialog progressDialog;

    public WebAppInterface(Activity activity) {
        this.activity = activity;
    }

    /**
     * Acts only when key is "pg" and value is non-null: it stores value in AppGlobals as the
     * WebView URL, starts WebViewPaymentActivity and finishes this activity; any other key does
     * nothing. It is reached only from the Yes button of openNew's dialog.
     */
    private void openPaymentPage(String key, String value) {
        try {
            if ("pg".equals(key) && value != null) {
                AppGlobals.setWebViewUrl(value);
                Intent intent = new Intent(activity, WebViewPaymentActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    private void showToast(String message){
        try {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void changeActivity(String module) {
        try {
            // "activity_login" restarts at LoginActivity, and "pg" returns to HomeActivity with
            // LoginStatus true and lastPosition 4, where CLEAR_TOP removes anything stacked above
            // an existing HomeActivity; unknown module values do nothing.
            if("activity_login".equals(module)) {
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }else if("pg".equals(module)) {
                // hideProgress posts its dismissal to the UI thread, so it can be called from this
                // script thread.
                hideProgress("");
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.putExtra("LoginStatus", true);
                intent.putExtra("lastPosition", 4);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void hideJsProgress(WebView webView){
        try {
            // Runs the page's own unfreezUI() function by loading a javascript: URL; it is the
            // counterpart of showJsProgress, and any exception is dropped without logging.
            webView.loadUrl("javascript:unfreezUI();");
        } catch (Exception e){}
    }

    @JavascriptInterface
    public void hideProgress(String message){
        activity.runOnUiThread(new Runnable() { public void run() {
        try {
            // The isShowing check makes a repeated hide do nothing, and clearing the field lets
            // the next showProgress build a fresh dialog.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        }});
    }

    @JavascriptInterface
    public void openNew(final String key, final String value) {
        activity.runOnUiThread(new Runnable() { public void run() {
        try {
            // Only Yes continues to openPaymentPage with the original key and value, No simply
            // closes, and setCancelable(false) blocks dismissal by back press or an outside touch.
            new AlertDialog.Builder(activity).setTitle(R.string.title_warning)
                    .setMessage("You are being redirected to a third party link.\nAre you sure you want to proceed?")
                    .setIcon(R.drawable.warning32x32)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            openPaymentPage(key, value);
                        }
                    })
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setCancelable(false).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        }});
    }

    @JavascriptInterface
    public void saveDetail(final String module, final String message, final String flag, final String values) {
        activity.runOnUiThread(new Runnable() { public void run() {
        try {
            if("saveOtp".equals(module)) {
                // Stores the OTP through the transaction manager, then re-reads the mapping for
                // the current KNo, such as the one saveRegistration sets, into AppGlobals.
                AppGlobals.getDjbTrnMngr().updateOtp(message, flag);
                AppGlobals.setClientKNoMapping(AppGlobals.getDjbTrnMngr().getClientKNoMapping(AppGlobals.getKno()));

                try{
                    Map<String, String> map = new HashMap<>();
                    // values must be a JSON object with ConfigDetails and OtpDetails members;
                    // getString throws when either is missing, so the inner catch skips the cache
                    // rebuild and success dialog while the OTP update above stays applied.
                    JSONObject json = new JSONObject(values);
                    String configDetailsJson = json.getString("ConfigDetails");

                    if(configDetailsJson != null) {
                        Gson gsonObj  = new Gson();
                        java.lang.reflect.Type type = new TypeToken<ConfigDetails>() {}.getType();
                        ConfigDetails configDetails = gsonObj.fromJson(configDetailsJson, type);
                        if(configDetails != null && configDetails.getConfigMapList() != null &&
                                configDetails.getConfigMapList().size() > 0) {
                            // Builds a key/value map from the config list, skipping null entries
                            // and null keys, and a duplicate key keeps its last value: entries
                            // (a,1), (b,2), (a,3) give {a=3, b=2}.
                            for(int i=0; i<configDetails.getConfigMapList().size(); i++) {
                                ConfigMap configMap = configDetails.getConfigMapList().get(i);
                                if(configMap != null && configMap.getKey() != null)
                                    map.put(configMap.getKey(), configMap.getValue());
                            }
                        }
                        // The cache is cleared and rebuilt even when the list is empty or absent,
                        // which leaves MapCache empty.
                        MapCache.deleteMap();
                        MapCache.createMap(map);

                        String otpDetailsJson = json.getString("OtpDetails");
                        java.lang.reflect.Type otpDetailsType = new TypeToken<OtpDetails>() {}.getType();
                        OtpDetails otpDetails = gsonObj.fromJson(otpDetailsJson, otpDetailsType);

                        // Default text used when OtpDetails carries no msg; otherwise the server's
                        // message replaces it.
                        String ms = "Successfully Registered, Please activity_login to Continue.";
                        if(otpDetails != null && otpDetails.getMsg() != null)
                            ms = otpDetails.getMsg();

                        // Because it cannot be cancelled, the only way out is the Login button,
                        // which starts LoginActivity and finishes this activity.
                        new AlertDialog.Builder(activity).setTitle("Success")
                                .setMessage(ms)
                                .setIcon(R.drawable.success32x32)
                                .setPositiveButton(R.string.login, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(activity, LoginActivity.class);
                                        activity.startActivity(intent);
                                        activity.finish();
                                    }
                                })
                                .setCancelable(false).show();
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            } else if("saveRegistration".equals(module)) {
                // Builds a fresh, unverified mapping: the OTP is the placeholder "NA", both
                // verified and already-registered are 0, and the app and device ids come from
                // AppGlobals.
                ClientKNoMapping cKnoMap = new ClientKNoMapping();
                cKnoMap.setAppId(AppGlobals.getAppId());
                cKnoMap.setSrcId(AppGlobals.getDeviceId());
                cKnoMap.setId(flag);
                cKnoMap.setOtp("NA");
                cKnoMap.setKno(message);
                cKnoMap.setOtpVerified(0);
                cKnoMap.setIsAlreadyRegistered(0);
                AppGlobals.setKno(message);
                // The existing mapping for this KNo is deleted before the insert, so the new row
                // replaces it; reading it back afterwards gives later saveOtp calls the stored
                // version.
                AppGlobals.getDjbTrnMngr().deleteClientKNoMapping(cKnoMap.getKno());
                AppGlobals.getDjbTrnMngr().insertClientKNoMapping(cKnoMap);
                AppGlobals.setClientKNoMapping(AppGlobals.getDjbTrnMngr().getClientKNoMapping(message));
            } else if("selfBilling".equals(module)) {
                try {
                    // flag "0" shows the enable warning, while any other value, null included,
                    // shows the disable warning.
                    if("0".equals(flag)) {
                        new AlertDialog.Builder(activity).setTitle("Warning")
                                .setMessage("This action will Enable Your Self Billing from Next Bill Round and No more bill will be generated by Meter Reader, " +
                                        "Are you sure you want to proceed?")
                                .setIcon(R.drawable.warning32x32)
                                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .setCancelable(false).show();

                    } else {
                        new AlertDialog.Builder(activity).setTitle("Warning")
                                .setMessage("This action will Disable Your Self Billing from Next Bill Round, " +
                                        "Are you sure you want to proceed?")
                                .setIcon(R.drawable.warning32x32)
                                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .setCancelable(false).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }catch ( Exception e){
            // Any exception escaping the module handling ends in a short toast instead of
            // propagating out of the UI-thread runnable.
            showToast("No Previouse Registration Found !");
        }
        }});
    }

    @JavascriptInterface
    public void showDialog(String message){
        // A plain message with an OK button that only closes it; unlike the other dialogs here,
        // this one stays cancellable.
        activity.runOnUiThread(new Runnable() { public void run() {
        try {
            new AlertDialog.Builder(activity).setMessage(message)
                    .setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        }});
    }

    @JavascriptInterface
    public void showJsProgress(WebView webView){
        try {
            // Runs the page's freezUI() function, counterpart of hideJsProgress; exceptions are
            // dropped without logging.
            webView.loadUrl("javascript:freezUI();");
        } catch (Exception e){}
    }

    @JavascriptInterface
    public void showProgress(String message){
        activity.runOnUiThread(new Runnable() { public void run() {
        try {
            // A new dialog is built only when none is showing, so repeated calls never stack
            // dialogs; the message argument is ignored and the fixed text is shown instead.
            if ((progressDialog == null) || !progressDialog.isShowing()) {
                progressDialog = new ProgressDialog(activity);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait..");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                if(progressDialog != null)
                    progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        }});
    }

}
