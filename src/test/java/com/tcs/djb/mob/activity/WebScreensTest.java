/*
 * Checks the screens built on web views. WebViewHomeActivity is built on its own, while the
 * payment screen and the drawer items are reached after a login against a class-wide BackendStub.
 * Page loads are read back from ShadowWebView. Page callbacks such as onReceivedTitle and
 * onPageStarted, and the page's "Android" bridge, are called directly in place of a loaded page.
 * Started intents are checked in order; nextWithAction drops those with other actions, so a drawer
 * item is judged only by the intent it is meant to start.
 */
package com.tcs.djb.mob.activity;

import static com.tcs.djb.mob.TestLogin.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import app.connection.bridge.WebAppInterface;

import com.tcs.djb.mseva.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import stub.BackendStub;

/** The portal home (launcher), the payment screen and the home drawer's About, customer care and e-mail. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
    static BackendStub backend;

    @BeforeClass public static void startBackend() { backend = BackendStub.start(); }
    @AfterClass public static void stopBackend() { backend.stop(); }

    /**
     * Takes started intents in order and drops each one until an intent carries the action. It
     * returns null when they run out, which the customer-care check uses to show that no call was
     * started.
     */
    static Intent nextWithAction(HomeActivity home, String action) {
        Intent intent;
        do {
            intent = shadowOf(home).getNextStartedActivity();
        } while (intent != null && !action.equals(intent.getAction()));
        return intent;
    }

    @Test
    public void portalHomeLoadsItsPageOpensBillingAndGrievanceAndGoesBackHome() {
        WebViewHomeActivity portal = Robolectric.buildActivity(WebViewHomeActivity.class).setup().get();
        ShadowWebView page = shadowOf((WebView) portal.findViewById(R.id.webViewDashboard));
        assertEquals("https://water-portal.example/RMSPortal/index.html", page.getLastLoadedUrl());
        portal.findViewById(R.id.btnGoToBilling).performClick();
        // Billing opens WelcomeActivity inside the app, while Grievance starts an intent whose
        // data is the external form address.
        assertEquals(WelcomeActivity.class.getName(), shadowOf(portal).getNextStartedActivity().getComponent().getClassName());
        portal.findViewById(R.id.btnGrievance).performClick();
        assertEquals("https://forms.example/grievance-form", shadowOf(portal).getNextStartedActivity().getDataString());

        ((WebView) portal.findViewById(R.id.webViewDashboard)).loadUrl("https://water-portal.example/RMSPortal/news.html");
        // While back history is reported, back keeps the screen open and the dashboard ends on
        // index.html again. Once there is none, back finishes the activity.
        page.setCanGoBack(true);
        portal.onBackPressed();
        assertEquals("https://water-portal.example/RMSPortal/index.html", page.getLastLoadedUrl());
        assertFalse(portal.isFinishing());
        page.setCanGoBack(false);
        portal.onBackPressed();
        assertTrue(portal.isFinishing());
    }

    @Test
    public void paymentScreenAsksOnceOnBackShowsErrorsAndReturnsHomeAfterPaying() throws Exception {
        HomeActivity home = login(backend, "1234567890");
        drawer(home, R.id.nav_payment);
        WebViewPaymentActivity payment = open(WebViewPaymentActivity.class, nextStarted(home));
        WebView view = (WebView) payment.findViewById(R.id.webViewDashboard);
        ShadowWebView page = shadowOf(view);
        assertTrue(page.getLastLoadedUrl().endsWith("_pageLabel=VendorSummary"));

        // With history present, back asks first. After confirming, exactly one dialog has been
        // shown and goBack ran once, so the question is neither repeated nor skipped.
        page.setCanGoBack(true);
        int shown = ShadowDialog.getShownDialogs().size();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        payment.onBackPressed();
        dialog = confirm(dialog);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertEquals(1, page.getGoBackInvocations());

        // An error title makes the screen replace the page, through loadData, with its own
        // message.
        page.getWebChromeClient().onReceivedTitle(view, "Error 404");
        assertTrue(page.getLastLoadData().data.contains("The service is temporarily down"));

        // Starting this page counts as a finished payment: the screen asks, and on confirming it
        // starts HomeActivity and finishes.
        page.getWebViewClient().onPageStarted(view, "https://water-portal.example/pay/done?pageLabel=Unreg", null);
        dialog = confirm(dialog);
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("It seems you have completed your transaction"));
        assertEquals(HomeActivity.class.getName(), nextStarted(payment).getComponent().getClassName());
        assertTrue(payment.isFinishing());

        // the page's openNew("pg", url) opens that page once; the next pay-now opens the portal again
        WebAppInterface bridge = (WebAppInterface) page.getJavascriptInterface("Android");
        // Called from its own thread, as page JavaScript would call it, and joined before the
        // confirmation is accepted.
        Thread js = new Thread(() -> bridge.openNew("pg", "https://pay.example/gateway?order=7"));
        js.start();
        js.join();
        confirm(dialog);
        payment = open(WebViewPaymentActivity.class, nextStarted(payment));
        // The page that openNew named is loaded instead of the VendorSummary start page.
        assertEquals("https://pay.example/gateway?order=7", shadowOf((WebView) payment.findViewById(R.id.webViewDashboard)).getLastLoadedUrl());
        drawer(home, R.id.nav_payment);
        payment = open(WebViewPaymentActivity.class, nextStarted(home));
        assertTrue(shadowOf((WebView) payment.findViewById(R.id.webViewDashboard)).getLastLoadedUrl().endsWith("_pageLabel=VendorSummary"));
    }

    @Test
    public void drawerAboutCustomerCareAndSupportMail() throws Exception {
        HomeActivity home = login(backend, "2345678901");
        assertEquals("Ravi Kumar", ((TextView) home.findViewById(R.id.tv_user_name)).getText().toString());
        drawer(home, R.id.nav_about);
        String about = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(about.contains("Version : 1.0\nAcme Water collects anonymous usage statistics of this application.\nContact:"));

        drawer(home, R.id.nav_customer_care);
        // Without CALL_PHONE, the drawer item requests the permission and starts no ACTION_CALL
        // intent.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(null, nextWithAction(home, Intent.ACTION_CALL));
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        drawer(home, R.id.nav_customer_care);
        assertEquals("tel:5550100", nextWithAction(home, Intent.ACTION_CALL).getDataString());

        // Registered so that an ACTION_SENDTO mailto: intent has an activity to resolve to in the
        // shadow package manager before the e-mail item is used.
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "example.mail";
        mailApp.activityInfo.name = "example.mail.Compose";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        drawer(home, R.id.nav_email);
        Intent mail = nextWithAction(home, Intent.ACTION_SENDTO);
        assertEquals("support@portal.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // Only the prefix is fixed; the rest of the subject is not checked.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Error in "));
    }
}
