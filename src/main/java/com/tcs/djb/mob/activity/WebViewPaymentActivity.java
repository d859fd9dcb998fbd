/*
 * Hosts the in-app payment web page. onCreate shows a blocking spinner, turns off WebView
 * debugging, then calls loadPaymentPage, which configures the WebView, attaches the JavaScript
 * bridge, installs the page and chrome clients, and loads the page. Those clients dismiss the
 * spinner when loading ends, replace failed or error-titled pages with local messages, and catch a
 * completion URL to send the user home. The errorOccurred flag, set only from page titles, decides
 * how the back key behaves. The back key and the action-bar Up button both go through confirmation
 * dialogs that can return to HomeActivity with the task cleared above it.
 */
package com.tcs.djb.mob.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.common.PageTitles;
import app.connection.bridge.WebAppInterface;

import com.tcs.djb.mob.utils.AppGlobals;
import com.tcs.djb.mseva.R;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewPaymentActivity extends Activity {

    public final static String IMAGE_RESOURCE_ID = "iconResourceID";
    public final static String ITEM_NAME = "itemName";
    private static final String TAG = WebViewPaymentActivity.class.getCanonicalName();
    private WebView webView;
    private ProgressDialog progressDialog;
    /**
     * Bridge object that page scripts can call. onProgressChanged also calls it to hide its
     * progress indicator, so loadPaymentPage must create it before any page reaches 100 percent.
     */
    private WebAppInterface progressHelper;
    /**
     * Set to true only by onReceivedTitle when a title contains "Error". Nothing in this class
     * resets it, so once it is set the back key restarts the activity instead of offering history
     * navigation.
     */
    private boolean errorOccurred;

    @SuppressLint("NewApi")
    private static void disableWebDebugging() {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs from onCreate and again from the Retry button. Each call reapplies the settings, builds
     * a new bridge object and new clients that replace the earlier ones, and starts a fresh load.
     */
    private void loadPaymentPage() {
        try {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setSupportMultipleWindows(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setAllowContentAccess(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setSupportMultipleWindows(true);
            webView.getSettings().setSaveFormData(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            progressHelper = new WebAppInterface(WebViewPaymentActivity.this);
            // "Android" is the global name that page scripts use to reach the bridge's methods.
            webView.addJavascriptInterface(progressHelper, "Android");
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // Because contains() is used, a portal URL carrying "_pageLabel=Unreg" also
                    // matches and is taken as the post-transaction page. Loading stops, and a
                    // dialog that cannot be cancelled leaves the user only the way home.
                    if (url != null && url.contains("pageLabel=Unreg")) {
                        view.stopLoading();
                        new AlertDialog.Builder(WebViewPaymentActivity.this)
                                .setMessage("It seems you have completed your transaction, however it may " +
                                        "take up to 24 hours to reflect in the system.")
                                .setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            // CLEAR_TOP removes any activities above an existing
                                            // HomeActivity, and finish() also removes this one.
                                            // Home therefore ends up on top with LoginStatus true
                                            // and lastPosition 0.
                                            Intent intent = new Intent(WebViewPaymentActivity.this, HomeActivity.class);
                                            intent.putExtra("LoginStatus", true);
                                            intent.putExtra("lastPosition", 0);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            dialog.dismiss();
                                            startActivity(intent);
                                            WebViewPaymentActivity.this.finish();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .setCancelable(false)
                                .show();
                    } else {
                        super.onPageStarted(view, url, favicon);
                    }
                }

                @SuppressLint("NewApi")
                @Override
                public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                    // Client certificate requests are ignored, so the page never receives a
                    // certificate from the app.
                    request.ignore();
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // The failed page is replaced with an empty document first, so the WebView's
                    // own error page is not left showing behind the dialog.
                    view.loadData("<html></html>", "text/html", null);
                    new AlertDialog.Builder(WebViewPaymentActivity.this)

                            .setMessage("Error in connection, Please check your Internet Connectivity.")

                            .setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        WebViewPaymentActivity.this.finish();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .setNegativeButton(R.string.retry, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Retry rebuilds everything through loadPaymentPage. The
                                    // handed-over URL in AppGlobals was already cleared on the
                                    // first load, so a retry always loads the default portal page.
                                    loadPaymentPage();
                                }
                            })
                            .setCancelable(false)
                            .show();
                }

                // Every link is loaded in this same WebView and true is returned, so no link
                // leaves the app for an external browser.
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    // The window progress bar takes values from 0 to 10000, so the WebView
                    // percentage is scaled by 100. For example, 45 percent becomes 4500.
                    WebViewPaymentActivity.this.setProgress(progress * 100);
                    if (progress == 100) {
                        // This runs every time a page reaches 100 percent, not only on the first
                        // load.
                        AppGlobals.setAppId("AndroidP1.6");
                        try {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // If hiding the bridge's progress throws, the spinner above has
                            // already been dismissed. The catch then shows a dialog that cannot be
                            // cancelled and whose only button goes home without lastPosition.
                            progressHelper.hideProgress("Please wait..");
                        } catch (Exception excp) {
                            new AlertDialog.Builder(WebViewPaymentActivity.this)

                                    .setTitle("Error")
                                    .setMessage("There was a problem while loading, Please retry.")
                                    .setIcon(R.drawable.error32x32)
                                    .setCancelable(false)

                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(WebViewPaymentActivity.this, HomeActivity.class);
                                            intent.putExtra("LoginStatus", true);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                            WebViewPaymentActivity.this.finish();
                                        }
                                    })
                                    .show();
                        }
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    String msg;
                    // The 404 check must come before the general "Error" check, because any title
                    // that matches it also contains "Error". For example, "Error 404--Not Found"
                    // gets the service-down message, while "Error 500" gets the connectivity
                    // message. Both branches stop loading and show local HTML.
                    if (title.contains("Error 404")) {
                        errorOccurred = true;
                        view.stopLoading();
                        msg = "<html><body><h3>The service is temporarily down, Please try after sometime.</body></html>";
                        view.loadData(msg, "text/html", null);
                    } else if (title.contains("Error")) {
                        errorOccurred = true;
                        view.stopLoading();
                        msg = "<html><body><h3>There was a problem, Please check your Internet Connectivity.</body></html>";
                        view.loadData(msg, "text/html", null);
                    }
                }
            });
            // A page the bridge's openNew("pg", url) handed over is loaded once, in place of the portal.
            String pageUrl = AppGlobals.getWebViewUrl();
            // Clearing the global before loading makes the handed-over URL single-use. A retry or
            // a later instance of this activity falls back to the default page.
            AppGlobals.setWebViewUrl(null);
            webView.loadUrl(pageUrl != null ? pageUrl : "https://djb.gov.in/DJBPortal/portals/DJBCustomer.portal?_nfpb=true&_st=&_pageLabel=VendorSummary");

        } catch (Exception excp) {
            // Failures while configuring or loading are only logged. No dialog appears in that
            // case.
            Log.e(TAG, excp.getLocalizedMessage());
        }
    }

    @Override
    public void onBackPressed() {
        try {
            if (webView.canGoBack() && !errorOccurred) {
                new AlertDialog.Builder(WebViewPaymentActivity.this)

                        .setTitle("Warning")
                        .setMessage(
                                "You are about to navigate away..\nPlease select your action")
                        .setIcon(R.drawable.warning32x32)

                        .setPositiveButton(R.string.goBack, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                webView.goBack();
                            }
                        })
                        .setNegativeButton(R.string.goHome, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(WebViewPaymentActivity.this, HomeActivity.class);
                                intent.putExtra("LoginStatus", true);
                                intent.putExtra("lastPosition", 0);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                dialog.dismiss();
                                startActivity(intent);
                                WebViewPaymentActivity.this.finish();
                            }
                        })
                        .setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();
            } else if (webView.canGoBack() && errorOccurred) {
                // The new instance runs onCreate again, with a new WebView and errorOccurred back
                // at false, because the flag belonged to the finished instance.
                Intent intent = new Intent(this, WebViewPaymentActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                WebViewPaymentActivity.this.finish();
                startActivity(intent);
            } else {
                new AlertDialog.Builder(WebViewPaymentActivity.this)

                        .setTitle(R.string.title_warning)

                        .setMessage("You are about to navigate away..\nPlease select your action")
                        .setIcon(R.drawable.warning32x32)

                        .setPositiveButton(R.string.goBack, new DialogInterface.OnClickListener() {
                            // With no page history, even the goBack button leaves for
                            // HomeActivity. It differs from goHome only in not passing
                            // lastPosition.
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(WebViewPaymentActivity.this, HomeActivity.class);
                                intent.putExtra("LoginStatus", true);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                WebViewPaymentActivity.this.finish();
                            }
                        })
                        .setNegativeButton(R.string.goHome, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(WebViewPaymentActivity.this, HomeActivity.class);
                                intent.putExtra("LoginStatus", true);
                                intent.putExtra("lastPosition", 0);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                WebViewPaymentActivity.this.finish();
                            }
                        })
                        .setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(WebViewPaymentActivity.this, "Some Error Occured. Please try After sometime", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homescreen);
        if (getActionBar() != null) {
            getActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.top_bar));
            getActionBar().setDisplayHomeAsUpEnabled(true);
            getActionBar().setTitle(PageTitles.paymentTitle);
        }
        // The spinner cannot be cancelled and is shown before loading starts. Only onPageFinished
        // or progress reaching 100 dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait..");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        if (progressDialog != null)
            progressDialog.show();
        webView = (WebView) findViewById(R.id.webViewDashboard);
        // Debugging is turned off before the first page load.
        disableWebDebugging();
        loadPaymentPage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up button offers only going home or cancelling. It does not step back in the page
        // history as the back key does.
        if (id == android.R.id.home) {
            new AlertDialog.Builder(WebViewPaymentActivity.this)

                    .setTitle("Warning")
                    .setMessage(
                            "You are about to navigate away..\nPlease select your action")
                    .setIcon(R.drawable.warning32x32)

                    .setPositiveButton(R.string.goBack, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(WebViewPaymentActivity.this, HomeActivity.class);
                            intent.putExtra("LoginStatus", true);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            WebViewPaymentActivity.this.finish();
                        }
                    })


                    .setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();
        }
        // The method returns false for every item, including Up after its dialog is shown.
        return false;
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
