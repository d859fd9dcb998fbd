/*
 * Shows help in a WebView. With a network connection it loads the online help page, sending the
 * cached auth map as request headers. It shows the bundled www/help.html asset instead when
 * offline, when loading fails, or when the page title lacks PageTitles.EXPECTED_TITLE. onCreate
 * shows a blocking progress dialog before setupWebView, and page progress reaching 100 dismisses
 * it. The errorShown flag, set when the fallback replaces an online page, decides where back
 * navigation goes.
 */
package com.tcs.djb.mob.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import app.common.PageTitles;
import app.connection.bridge.WebAppInterface;

import com.tcs.djb.mob.utils.BillController;
import com.tcs.djb.mob.utils.PressScaleTouchListener;
import com.tcs.djb.mob.utils.AppUtils;
import com.tcs.djb.mob.utils.MapCache;
import com.tcs.djb.mseva.R;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class HelpActivity extends Activity {

    /**
     * Created in onCreate before setupWebView runs, which configures and loads it.
     */
    private WebView webView;
    /**
     * Set only by the title check in onReceivedTitle; onBackPressed reads it to decide between
     * restarting help and leaving for WelcomeActivity.
     */
    private boolean errorShown;
    private WebAppInterface jsBridge;
    /**
     * Non-cancelable, so the user waits until progress reaches 100 or the offline branch dismisses
     * it.
     */
    private ProgressDialog progressDialog;

    @SuppressLint("NewApi")
    private static void disableWebDebugging() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The static call exists only from API 19 on, so older devices skip it. Any
                // exception is swallowed, so setup continues either way.
                WebView.setWebContentsDebuggingEnabled(false);
            }
        } catch (Exception e) {
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    private void setupWebView() {
        try {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setSupportMultipleWindows(true);
            // getSettings() returns the same settings object, so these calls add to the
            // configuration above rather than replacing it.
            WebSettings settings = webView.getSettings();
            settings.setDomStorageEnabled(true);
            settings.setAllowContentAccess(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setSupportMultipleWindows(true);
            webView.getSettings().setSaveFormData(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(true);
            webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

            // Javascript inteface 
            jsBridge = new WebAppInterface(HelpActivity.this);
            // Page scripts reach the bridge's exposed methods under the global name "Android".
            webView.addJavascriptInterface(jsBridge, "Android");

            webView.setWebViewClient(new WebViewClient() {

                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    String msg = readHelpHtml();
                    // The asset root is used as the base URL so that relative links and images
                    // inside help.html resolve against the app's assets.
                    view.loadDataWithBaseURL("file:///android_asset/", "" + msg, "text/html", "UTF-8", null);
                }
            });

            webView.setWebChromeClient(new WebChromeClient() {

                public void onProgressChanged(WebView view, int progress) {
                    // Activity.setProgress works on a 0–10000 scale while WebView reports 0–100,
                    // hence the factor; for example, 45 becomes 4500.
                    HelpActivity.this.setProgress(progress * 100);
                    if (progress == 100) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }

                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    // An unexpected page title means the online help could not be shown; fall back to the bundled page
                    if (!title.contains(PageTitles.EXPECTED_TITLE)) {
                        // onBackPressed later reads this flag to tell that the fallback page
                        // replaced an online page.
                        errorShown = true;
                        try {
                            // Each step is guarded separately so that a failure in stopping or
                            // clearing still lets the bundled page load.
                            view.stopLoading();
                        } catch (Exception e) {
                        }
                        try {
                            view.clearView();
                        } catch (Exception e) {
                        }
                        String msg = readHelpHtml();
                        view.loadDataWithBaseURL("file:///android_asset/", "" + msg, "text/html", "UTF-8", null);
                    }
                }
            });

            // The offline path dismisses the dialog here itself, as well as through page progress.
            if (!AppUtils.hasNetConnection(HelpActivity.this)) {
                String msg = readHelpHtml();
                webView.loadDataWithBaseURL("file:///android_asset/", "" + msg, "text/html", "UTF-8", null);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } else {
                // The headers are copied into a fresh map that is passed to loadUrl as extra HTTP
                // headers. When no auth map is cached, the page loads without them.
                Map<String, String> PAGE_AUTH = new HashMap<String, String>();
                if (MapCache.getAuth(HelpActivity.this) != null) {
                    for (Map.Entry<String, String> entry : MapCache.getAuth(HelpActivity.this).entrySet()) {
                        PAGE_AUTH.put(entry.getKey(), entry.getValue());
                    }
                    // The help page address is formed by replacing the word "registration" in the
                    // registration page address with "help".
                    webView.loadUrl("https://portal.example/MSeva/registration.jsp".replace("registration", "help"), PAGE_AUTH);
                } else {
                    webView.loadUrl("https://portal.example/MSeva/registration.jsp".replace("registration", "help"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the bundled help page line by line and joins the lines without separators, so line
     * breaks in the file are lost. A missing or unreadable file is logged and gives an empty
     * string, which loads a blank page.
     */
    private String readHelpHtml() {
        String filename = "www/help.html";
        StringBuilder html = new StringBuilder();
        try {
            InputStream input = getAssets().open(filename);
            BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                html.append(line);
            }
            reader.close();
            return html.toString();
        } catch (FileNotFoundException e) {
            Log.e("HelpActivity", "File not found: " + e.toString());
        } catch (IOException e) {
            Log.e("HelpActivity", "Can not read file: " + e.toString());
        }
        return "";
    }

    @Override
    public void onBackPressed() {

        try {
            Intent intent;
            // Both branches call finish() before startActivity. That is allowed, because finishing
            // takes effect only after this method returns.
            if (webView.canGoBack() && errorShown) {
                // After the fallback has replaced a page that can be navigated back from, back
                // restarts help from scratch instead of stepping back in the WebView history.
                intent = new Intent(HelpActivity.this, HelpActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finish();
            } else {
                // In every other case, back leaves help for WelcomeActivity, marked as not logged
                // in.
                intent = new Intent(HelpActivity.this, WelcomeActivity.class);
                intent.putExtra("LoginStatus", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finish();
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(HelpActivity.this, "Some Error Occured. Please try After sometime", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Runs before setContentView. Any failure here, such as a missing action bar, jumps to
            // the outer catch and skips the rest of the setup.
            getActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.top_bar));

            setContentView(R.layout.help_layout);

            // buttons
            final Button buttonContinue = findViewById(R.id.buttonContinue);
            // The continue button's click handling is delegated to the shared BillController
            // instance.
            buttonContinue.setOnClickListener(BillController.instance(HelpActivity.this));
            buttonContinue.setOnTouchListener(PressScaleTouchListener.instance());

            webView = findViewById(R.id.webViewHelp);

            disableWebDebugging();

            try {
                // Wait indicator
                progressDialog = new ProgressDialog(this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait..");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                if (progressDialog != null) {
                    progressDialog.show();
                }
            } catch (Exception e) {
                Log.e("HelpActivity", e.getLocalizedMessage());
            }

            setupWebView();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();
    }
}
