/*
 * Walks an account holder through registration or password retrieval in three server round trips,
 * each started by a button that the previous step reveals: validate the KNO, request an OTP with
 * contact details, then submit the OTP with a password-derived key. The mode comes from the
 * launching intent's "key" extra and sets the title, the statusFlag sent and which password panel
 * appears. The steps share registeredFlag, the global KNO and the static
 * PageTitles.registrationId, so they only work in that order. After the server accepts the OTP,
 * the code stores a local KNO mapping, rebuilds the config cache from the reply and hands over to
 * LoginActivity.
 */
package com.tcs.djb.mob.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.connection.dialog.ConfirmationListener;
import app.connection.dialog.ResultCallback;
import app.common.PageTitles;
import app.billing.task.ServerRequest;
import app.crypto.HashUtils;

import com.tcs.djb.mob.beans.dynamicdata.ClientKNoMapping;
import com.tcs.djb.mob.beans.json.ConfigMap;
import com.tcs.djb.mob.utils.AppGlobals;
import com.tcs.djb.mob.utils.AppUtils;
import com.tcs.djb.mob.utils.MapCache;
import com.tcs.djb.mob.utils.NetworkUtils;
import com.tcs.djb.mseva.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationActivity extends Activity implements View.OnClickListener {
    private Button validateKnoButton, getOtpButton, submitOtpButton;
    private EditText knoInput;
    /**
     * registeredFlag stays "N" until the OTP-request reply overwrites it with the server's isReg
     * value; "Y" changes both the password panel shown and the password buildKey uses. savedMobile
     * receives the mobile number returned by KNO validation.
     */
    private String registeredFlag = "N", savedMobile = "";
    /**
     * Holds the intent's "key" extra; the code compares it with "forgotPassword" and
     * "registration", and any other value gets the new-registration title, statusFlag "0", no
     * password panel switch and no password check on submit.
     */
    private String requestType;
    private EditText emailInput, mobileInput, newPassInput, confirmPassInput, oldPassInput, otpInput;
    private LinearLayout contactDetailsLayout, otpPasswordLayout, newPassLayout, oldPassLayout;

    private TextView titleView;

    /**
     * Attaches this activity as click listener to the three buttons, so bindViews must have filled
     * those fields first. It also records the app and device ids in AppGlobals, which every
     * request body here reads. The launching intent must carry extras with a "key" string, or
     * getExtras() or equals throws a NullPointerException.
     */
    private void initView() {
        getActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.top_bar));

        AppGlobals.setAppId("AndroidP1.6");
        // ANDROID_ID becomes the srcId of each request and part of the hash input checked in
        // saveClientMapping.
        AppGlobals.setDeviceId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        validateKnoButton.setOnClickListener(this);
        getOtpButton.setOnClickListener(this);
        submitOtpButton.setOnClickListener(this);
        requestType = getIntent().getExtras().getString("key");
        if (requestType.equals("forgotPassword")) {
            titleView.setText("Retrieve Password");
        } else {
            titleView.setText("New Registration");
        }
    }

    /**
     * findViewById only finds these views after setContentView has inflated the layout; called
     * earlier, the fields would stay null.
     */
    private void bindViews() {
        knoInput = (EditText) findViewById(R.id.et_kno);
        validateKnoButton = (Button) findViewById(R.id.btn_validate_kno);
        getOtpButton = (Button) findViewById(R.id.btn_get_otp);
        submitOtpButton = (Button) findViewById(R.id.btn_submit_otp_pass);
        contactDetailsLayout = (LinearLayout) findViewById(R.id.ll_contact_details);
        otpPasswordLayout = (LinearLayout) findViewById(R.id.ll_otp_password_area);
        newPassLayout = (LinearLayout) findViewById(R.id.ll_new_pass_area);
        oldPassLayout = (LinearLayout) findViewById(R.id.ll_old_pass_area);
        mobileInput = (EditText) findViewById(R.id.et_mobile);
        emailInput = (EditText) findViewById(R.id.et_email);
        newPassInput = (EditText) findViewById(R.id.et_new_pass);
        confirmPassInput = (EditText) findViewById(R.id.et_conf_new_pass);
        oldPassInput = (EditText) findViewById(R.id.et_old_pass);
        otpInput = (EditText) findViewById(R.id.et_otp);
        titleView = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before bindViews, and bindViews must run before initView,
        // which sets listeners on the bound buttons.
        setContentView(R.layout.activity_registration);
        bindViews();
        initView();
    }

    /**
     * Derives the "key" sent for OTP verification by passing a password and the typed OTP to
     * HashUtils.md5AndSha512. An already registered user in registration mode supplies the old
     * password; forgot-password mode and new users supply the new one. The password is read
     * untrimmed, so "abc " and "abc" pass the trimmed match check in onClick but give different
     * keys. Any exception is printed and null is returned to the caller.
     */
    private String buildKey() {
        String key = null;
        String otp = null, password = null;
        try {
            if (registeredFlag.equals("Y") && !requestType.equals("forgotPassword")) {
                password = oldPassInput.getText().toString();
                otp = otpInput.getText().toString();
            } else {
                password = newPassInput.getText().toString();
                otp = otpInput.getText().toString();
            }
            key = HashUtils.md5AndSha512(password, otp);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return key;
    }

    /**
     * Dispatches by view id across the three steps. Each step first checks connectivity and its
     * inputs, showing a dialog and sending nothing on failure, then posts a JSON body wrapped
     * under a section name and handles the reply in a callback. Exceptions while building a
     * request are only printed, so the user sees nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == validateKnoButton.getId()) {
            if (AppUtils.hasNetConnection(this)) {
                if (!knoInput.getText().toString().isEmpty()) {
                    JSONObject params = new JSONObject();
                    try {
                        params.put("appId", AppGlobals.getAppId());
                        params.put("srcId", AppGlobals.getDeviceId());
                        params.put("mac", AppUtils.getMacId(this));
                        params.put("ip", NetworkUtils.getIPAddress(true));
                        // Validation sends an empty id; this class takes the registration id from
                        // the OTP-request reply instead.
                        params.put("id", "");
                        params.put("kno", knoInput.getText().toString());
                        JSONObject authParams = new JSONObject();
                        authParams.put("RegistrationDetails", params);
                        ServerRequest request = new ServerRequest(this);
                        request.postRequest(this, authParams, "https://water-portal.example/MSeva/ws/registration/details", new ResultCallback() {
                            @Override
                            public void onPostExecute(String result) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    final JSONObject regDetails = jsonObject.getJSONObject("RegistrationDetails");
                                    final String message = regDetails.getString("msg");
                                    final String status = regDetails.getString("status");
                                    // The alert shows the server message for both outcomes; the
                                    // screen only advances when the user confirms and the status
                                    // is "S", so confirming a failure message just closes it.
                                    AppUtils.showCustomAlert(RegistrationActivity.this, message, new ConfirmationListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            if (status.equals("S")) {
                                                try {
                                                    // A missing mobNo or emailId throws inside this
                                                    // block and is caught here, so the KNO is still
                                                    // stored and the next panel still appears with the
                                                    // contact fields as they were. Prefilling happens
                                                    // only in registration mode; forgot-password users
                                                    // type their details.
                                                    savedMobile = regDetails.getString("mobNo");
                                                    if (requestType.equals("registration")) {
                                                        emailInput.setText(regDetails.getString("emailId"));
                                                        mobileInput.setText(savedMobile);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                // This global KNO, not the field's later value, is
                                                // what saveClientMapping receives after the OTP
                                                // request.
                                                AppGlobals.setKno(knoInput.getText().toString());
                                                contactDetailsLayout.setVisibility(View.VISIBLE);
                                                getOtpButton.setVisibility(View.VISIBLE);
                                                validateKnoButton.setVisibility(View.GONE);
                                            }
                                        }

                                        @Override
                                        public void onNegativeClick() {
                                            contactDetailsLayout.setVisibility(View.GONE);
                                        }
                                    });
                                } catch (JSONException ex) {
                                    ex.printStackTrace();
                                    AppUtils.showDialog(RegistrationActivity.this, "The service is temporarily down, Please try after sometime.");
                                }
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    AppUtils.showDialog(this, "Enter valid KNO");
                }
            } else {
                AppUtils.showDialog(this, "Error in connection, Please check your Internet Connectivity.");
            }
        } else if (v.getId() == getOtpButton.getId()) {
            if (AppUtils.hasNetConnection(this)) {
                // The length test uses the untrimmed mobile text and only a lower bound:
                // "987654321 " (nine digits and a space) has length 10 and passes, but the value
                // sent is trimmed to nine digits.
                if (!knoInput.getText().toString().isEmpty() && !mobileInput.getText().toString().isEmpty() && !emailInput.getText().toString().isEmpty()) {
                    if (mobileInput.getText().toString().length() >= 10) {
                        JSONObject params = new JSONObject();
                        try {
                            params.put("appId", AppGlobals.getAppId());
                            params.put("srcId", AppGlobals.getDeviceId());
                            params.put("mac", AppUtils.getMacId(this));
                            params.put("ip", NetworkUtils.getIPAddress(true));
                            // The current time in milliseconds serves as this request's id.
                            params.put("id", System.currentTimeMillis());
                            params.put("kno", knoInput.getText().toString().trim());
                            params.put("mobNo", mobileInput.getText().toString().trim());
                            params.put("emailId", emailInput.getText().toString().trim());
                            params.put("captcha", "undefined");
                            // statusFlag "1" marks password retrieval and "0" everything else; the
                            // submit step sends the same flag.
                            if (requestType.equals("forgotPassword")) {
                                params.put("statusFlag", "1");
                            } else {
                                params.put("statusFlag", "0");
                            }
                            JSONObject authParams = new JSONObject();
                            authParams.put("RegistrationDetails", params);
                            ServerRequest request = new ServerRequest(this);
                            request.postRequest(this, authParams, "https://water-portal.example/MSeva/ws/registration/register", new ResultCallback() {
                                @Override
                                public void onPostExecute(String result) {
                                    String message = null;
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        JSONObject regDetails = jsonObject.getJSONObject("RegistrationDetails");
                                        message = regDetails.getString("msg");
                                        final String status = regDetails.getString("status");
                                        // The id and isReg flag are stored before the alert
                                        // appears, so they change even if the user dismisses it or
                                        // the status is not "S". The static field carries the id
                                        // to saveClientMapping and the submit request.
                                        PageTitles.registrationId = regDetails.getString("id");
                                        registeredFlag = regDetails.getString("isReg");
                                        AppUtils.showCustomAlert(RegistrationActivity.this, message, new ConfirmationListener() {
                                            @Override
                                            public void onPositiveClick() {

                                                if (status.equals("S")) {
                                                    // The raw reply is passed so saveClientMapping can
                                                    // show its message once the mapping is stored.
                                                    saveClientMapping(result, AppGlobals.getKno(), PageTitles.registrationId.trim());
                                                    contactDetailsLayout.setVisibility(View.GONE);
                                                    getOtpButton.setVisibility(View.GONE);
                                                    otpPasswordLayout.setVisibility(View.VISIBLE);
                                                    submitOtpButton.setVisibility(View.VISIBLE);
                                                    // Registered users in registration mode get the
                                                    // old-password panel; new users and forgot-password
                                                    // users get the new-password panel, matching the
                                                    // branch buildKey takes.
                                                    if (requestType.equals("registration")) {
                                                        if (registeredFlag.equals("Y")) {
                                                            oldPassLayout.setVisibility(View.VISIBLE);
                                                            newPassLayout.setVisibility(View.GONE);
                                                        } else {
                                                            oldPassLayout.setVisibility(View.GONE);
                                                            newPassLayout.setVisibility(View.VISIBLE);
                                                        }
                                                    } else if (requestType.equals("forgotPassword")) {
                                                        newPassLayout.setVisibility(View.VISIBLE);
                                                        oldPassLayout.setVisibility(View.GONE);
                                                    }

                                                }

                                            }

                                            @Override
                                            public void onNegativeClick() {
                                                contactDetailsLayout.setVisibility(View.GONE);
                                            }

                                        });
                                    } catch (JSONException ex) {
                                        ex.printStackTrace();
                                        // message is still null when parsing fails before "msg" is
                                        // read, and the dialog then shows "error -null".
                                        AppUtils.showDialog(RegistrationActivity.this, "error -" + message);
                                    }
                                }
                            });
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        AppUtils.showDialog(this, "Enter valid 10 digit mobile number");
                    }

                } else {
                    AppUtils.showDialog(this, "Enter all fields");
                }
            } else {
                AppUtils.showDialog(this, "Error in connection, Please check your Internet Connectivity.");
            }
        } else if (v.getId() == submitOtpButton.getId()) {
            if (AppUtils.hasNetConnection(this)) {
                // The checks follow the panel shown: registered users need a non-empty old
                // password; otherwise both new fields must be non-empty and equal after trimming.
                // The empty then-branches mean the input is accepted; each failure returns before
                // any request is built.
                if (requestType.equals("registration")) {
                    if (registeredFlag.equals("Y")) {
                        if (!oldPassInput.getText().toString().isEmpty()) {

                        } else {
                            AppUtils.showDialog(this, "Enter correct old password");
                            return;
                        }
                    } else {
                        if (!newPassInput.getText().toString().isEmpty() && !confirmPassInput.getText().toString().isEmpty() && newPassInput.getText().toString().trim().equals(confirmPassInput.getText().toString().trim())) {

                        } else {
                            AppUtils.showDialog(this, "Enter correct passwords");
                            return;
                        }
                    }
                } else if (requestType.equals("forgotPassword")) {
                    if (!newPassInput.getText().toString().isEmpty() && !confirmPassInput.getText().toString().isEmpty() && newPassInput.getText().toString().trim().equals(confirmPassInput.getText().toString().trim())) {

                    } else {
                        AppUtils.showDialog(this, "Enter correct passwords");
                        return;
                    }
                }
                try {
                    JSONObject params = new JSONObject();
                    params.put("appId", AppGlobals.getAppId());
                    params.put("srcId", AppGlobals.getDeviceId());
                    params.put("mac", AppUtils.getMacId(this));
                    params.put("ip", NetworkUtils.getIPAddress(true));
                    // Uses the id from the OTP-request reply; the submit button only becomes
                    // visible after that reply returns "S".
                    params.put("id", PageTitles.registrationId.trim());
                    params.put("key", buildKey());
                    params.put("captcha", "undefined");
                    if (requestType.equals("forgotPassword")) {
                        params.put("statusFlag", "1");
                    } else {
                        params.put("statusFlag", "0");
                    }
                    JSONObject otpDetails = new JSONObject();
                    // The OTP is sent twice: hashed on its own here with HashUtils.sha256Direct,
                    // and folded into the key by buildKey.
                    otpDetails.put("otp", HashUtils.sha256Direct(otpInput.getText().toString()));
                    JSONObject authParams = new JSONObject();
                    authParams.put("AuthDetails", params);
                    authParams.put("OtpDetails", otpDetails);
                    ServerRequest request = new ServerRequest(this);
                    request.postRequest(this, authParams, "https://water-portal.example/MSeva/ws/otp/verify", new ResultCallback() {
                        @Override
                        public void onPostExecute(final String result) {
                            try {
                                JSONObject obj = new JSONObject(result);
                                final JSONObject otpDetails = obj.getJSONObject("OtpDetails");
                                String status = otpDetails.getString("status");
                                if (status.equals("S")) {
                                    // On "S" the user must confirm before the OTP is recorded
                                    // locally and the config stored; "F" shows the server's
                                    // message, and any other status shows nothing.
                                    AppUtils.showCustomAlert(RegistrationActivity.this, "Registration successful", new ConfirmationListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            // The untrimmed OTP text goes to verifyOtp, while
                                            // saveClientMapping stored the trimmed text.
                                            saveConfigAndLogin(PageTitles.registrationId, otpInput.getText().toString(), result);
                                        }

                                        @Override
                                        public void onNegativeClick() {
                                            contactDetailsLayout.setVisibility(View.GONE);
                                        }
                                    });
                                } else if (status.equals("F")) {
                                    AppUtils.showDialog(RegistrationActivity.this, otpDetails.getString("msg"));
                                }
                            } catch (JSONException je) {
                                je.printStackTrace();
                                AppUtils.showDialog(RegistrationActivity.this, "The service is temporarily down, Please try after sometime.");
                            }

                        }
                    });

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                AppUtils.showDialog(this, "Error in connection, Please check your Internet Connectivity.");
            }
        }

    }

    /**
     * Stores a local record linking the KNO to the server id. The hash input is the KNO with the
     * device id appended, so KNO "123" and device "abc" hash the string "123abc". Success shows
     * the server's message and returns; a null id, a mismatch, a non-positive insert result or any
     * exception all end in the same retry alert.
     */
    private void saveClientMapping(String result, String kno, String id) {
        try {
            JSONObject object = new JSONObject(result);
            String hashedValue = HashUtils.sha256(kno + AppGlobals.getDeviceId());
            // The mapping is stored only when the server id matches the hash of KNO and device id
            if (id != null && id.equals(hashedValue)) {
                ClientKNoMapping mapping = new ClientKNoMapping();
                mapping.setAppId(AppGlobals.getAppId());
                mapping.setSrcId(AppGlobals.getDeviceId());
                mapping.setId(id);
                mapping.setOtp(otpInput.getText().toString().trim());
                mapping.setKno(kno);
                // Both flags start at 0. The verify step later calls verifyOtp for this id.
                mapping.setOtpVerified(0);
                mapping.setIsAlreadyRegistered(0);
                AppGlobals.setKno(kno);
                // Deleting any record for this KNO before inserting means a repeated registration
                // replaces the old mapping instead of adding a second one.
                AppGlobals.getDjbTrnMngr().deleteClientKNoMapping(mapping.getKno());
                long status = AppGlobals.getDjbTrnMngr().insertClientKNoMapping(mapping);
                if (status > 0) {
                    AppUtils.showDialog(this, object.getJSONObject("RegistrationDetails").getString("msg"));
                    return;
                }
            }
            AppUtils.showAlertDialog(this, "There was a problem, Please retry and if problem persists, re-install then try.").show();
        } catch (Exception ex) {
            ex.printStackTrace();
            AppUtils.showAlertDialog(this, "There was a problem, Please retry and if problem persists, re-install then try.").show();
        }
    }

    /**
     * Runs once the server accepts the OTP. It calls verifyOtp for this id and OTP, rebuilds the
     * config cache from ConfigDetails.configMapList in the reply, then opens LoginActivity and
     * finishes so Back does not return here. A missing ConfigDetails or list, or an entry without
     * "key" or "value", throws before the cache is touched, shows the retry alert and leaves this
     * screen open.
     */
    private void saveConfigAndLogin(String id, String otp, String result) {
        try {
            AppGlobals.getDjbTrnMngr().verifyOtp(id, otp);
            // The global mapping is loaded by the KNO here and replaced after the cache rebuild by
            // the lookup on the client id.
            AppGlobals.setClientKNoMapping(AppGlobals.getDjbTrnMngr().getClientKNoMapping(AppGlobals.getKno()));
            ConfigMap map = null;
            Map<String, String> details = new HashMap<>();
            JSONObject jsonObject = new JSONObject(result);
            JSONObject configDetails = jsonObject.getJSONObject("ConfigDetails");
            JSONArray configMapList = configDetails.getJSONArray("configMapList");
            if (configMapList != null && configMapList.length() > 0) {
                for (int i = 0; i < configMapList.length(); i++) {
                    map = new ConfigMap();
                    JSONObject config = configMapList.getJSONObject(i);
                    map.setKey(config.getString("key"));
                    map.setValue(config.getString("value"));
                    if (map.getKey() != null) {
                        // A repeated key keeps its last value, since HashMap.put replaces the
                        // earlier entry; an empty list leaves details empty and the cache is still
                        // recreated, empty.
                        details.put(map.getKey(), map.getValue());
                    }
                }
            }
            // The old cache is deleted only after the whole list has parsed, so a parse failure
            // keeps the previous configuration.
            MapCache.deleteMap();
            MapCache.createMap(details);
            AppGlobals.setClientKNoMapping(AppGlobals.getDjbTrnMngr().getClientKNoMappingByClientId(id));
            // finish removes this screen from the back stack, so Back from login does not reopen
            // registration.
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
            AppUtils.showAlertDialog(this, "There was a problem, Please retry and if problem persists, re-install then try.").show();
        }
    }
}
