/*
 * Shows the portal home page in a WebView with JavaScript, script-opened windows and DOM storage
 * enabled, under an action bar titled from the static PageTitles.pageTitle. onCreate shows a
 * blocking spinner, wires two buttons, then calls loadHomePage, which starts the load and
 * dismisses the spinner. One button opens WelcomeActivity; the other hands a grievance form
 * address to whatever app handles ACTION_VIEW.
 */
package com.tcs.djb.mob.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import app.common.PageTitles;

import com.tcs.djb.mseva.R;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewHomeActivity extends Activity {
    private static final String LOG_TAG = WebViewHomeActivity.class.getCanonicalName();

    private WebView webView;
    private ProgressDialog progressDialog;

    private Button billingButton, grievanceButton;

    /**
     * loadUrl only starts an asynchronous load, so the spinner is dismissed when the request is
     * issued, not when the page finishes. Exceptions are logged, not shown to the user.
     */
    private void loadHomePage() {
        try {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setAllowContentAccess(true);
            webView.getSettings().setSaveFormData(false);
            webView.setVerticalScrollBarEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.loadUrl("https://water-portal.example/RMSPortal/index.html");
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ex) {
            Log.e(LOG_TAG, ex.getLocalizedMessage());
        }
    }

    /**
     * With history, Back reloads the home page instead of stepping back one page; with none, it
     * closes the activity.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack())
            webView.loadUrl("https://water-portal.example/RMSPortal/index.html");
        else
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wv_home);
        if (getActionBar() != null) {
            getActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.top_bar));
            getActionBar().setDisplayHomeAsUpEnabled(true);
            getActionBar().setTitle(PageTitles.pageTitle);
        }
        progressDialog = new ProgressDialog(WebViewHomeActivity.this);
        // Not cancelable, so Back cannot dismiss the spinner while it shows; only loadHomePage
        // closes it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait..");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        if (progressDialog != null) {
            progressDialog.show();
        }

        // The WebView must be bound before loadHomePage, which configures and loads it.
        webView = (WebView) findViewById(R.id.webViewDashboard);

        billingButton = (Button) findViewById(R.id.btnGoToBilling);
        grievanceButton = (Button) findViewById(R.id.btnGrievance);

        billingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WebViewHomeActivity.this, WelcomeActivity.class);
                startActivity(intent);
            }
        });

        grievanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://forms.example/grievance-form"));
                startActivity(intent);
            }
        });

        loadHomePage();

    }
}
