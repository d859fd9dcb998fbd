/*
 * Drives the help screen with Robolectric against one BackendStub kept for the whole class.
 * openHelp clicks the login screen's help button and opens the activity that click started. The
 * first test shows the bundled help markup replacing the remote page in two cases: no active
 * network while the screen is created, and a loaded page titled "Not Found". It also checks where
 * Continue leads each time. The second test calls the page's "Android" bridge from a worker thread
 * and checks what it saves, the self-billing prompt, and the header later built from that config.
 */
package com.tcs.djb.mob.activity;

import static com.tcs.djb.mob.TestLogin.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import app.connection.bridge.WebAppInterface;

import com.tcs.djb.mob.utils.AppGlobals;
import com.tcs.djb.mob.utils.MapCache;
import com.tcs.djb.mseva.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import stub.BackendStub;

/** The help screen (bundled page when offline or on a wrong page; Continue) and its JavaScript bridge "Android". */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {
    /**
     * One server serves both tests: it starts before the first and stops after the last, so
     * accounts registered by one test are still known to the next.
     */
    static BackendStub backend;

    @BeforeClass public static void startBackend() { backend = BackendStub.start(); }
    @AfterClass public static void stopBackend() { backend.stop(); }

    static HelpActivity openHelp(LoginActivity login) throws InterruptedException {
        login.findViewById(R.id.buttonHelp).performClick();
        return open(HelpActivity.class, nextStarted(login));
    }

    @Test
    public void bundledPageOfflineOrOnAWrongPageAndContinueByFirstRun() throws Exception {
        LoginActivity login = openLogin();
        ConnectivityManager connectivity = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The active network is cleared only around opening the screen, so the screen finds itself
        // offline while it is being created. The saved NetworkInfo is restored at once, so the
        // second open in this test does load the remote page.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HelpActivity help = openHelp(login);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        ShadowWebView page = shadowOf((WebView) help.findViewById(R.id.webViewHelp));
        // The bundled page arrives through loadDataWithBaseURL, so that call's data is checked
        // rather than the last loaded URL.
        assertTrue(page.getLastLoadDataWithBaseURL().data.contains("<h2>Water Services Help</h2>"));
        help.findViewById(R.id.buttonContinue).performClick();
        Intent next = nextStarted(help);
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("registration", next.getStringExtra("key"));

        help = openHelp(openLogin());
        page = shadowOf((WebView) help.findViewById(R.id.webViewHelp));
        assertEquals("https://portal.example/MSeva/help.jsp", page.getLastLoadedUrl());
        // Calling the chrome client by hand gives the screen the title a missing page reports,
        // which is enough to make it swap in the bundled markup.
        page.getWebChromeClient().onReceivedTitle((WebView) help.findViewById(R.id.webViewHelp), "Not Found");
        assertTrue(page.getLastLoadDataWithBaseURL().data.contains("<h2>Water Services Help</h2>"));
        help.findViewById(R.id.buttonContinue).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(help).getComponent().getClassName());
    }

    @Test
    public void pageSavesRegistrationAndOtpThroughTheBridgeFromItsOwnThread() throws Exception {
        HelpActivity help = openHelp(openLogin());
        forgetDevice();
        WebAppInterface bridge = (WebAppInterface) shadowOf((WebView) help.findViewById(R.id.webViewHelp)).getJavascriptInterface("Android");
        // The saveOtp payload holds config pairs: m100, plus a100 and a200, which later become a
        // header name and value. It also holds the OTP status whose msg the confirmation dialog
        // shows.
        String values = "{\"ConfigDetails\":{\"configMapList\":[{\"key\":\"m100\",\"value\":\"From the page\"},"
                + "{\"key\":\"a100\",\"value\":\"X-Auth-Client\"},{\"key\":\"a200\",\"value\":\"water-app\"}]},"
                + "\"OtpDetails\":{\"status\":\"S\",\"msg\":\"Registered on the page.\"}}";
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // WebView calls a JavaScript interface on a thread of its own, so the bridge is driven
        // from a plain thread and joined before any check.
        Thread page = new Thread(() -> {
            bridge.saveDetail("saveRegistration", "1234567890", "client-9", "");
            bridge.saveDetail("saveOtp", "1234567890", "482913", values);
        });
        page.start();
        page.join();
        AlertDialog dialog = confirm(before);
        assertEquals("Registered on the page.", shadowOf(dialog).getMessage().toString());
        assertEquals("client-9", AppGlobals.getDjbTrnMngr().getClientKNoMapping("1234567890").getId());
        assertEquals("482913", AppGlobals.getClientKNoMapping().getOtp());
        assertEquals("From the page", MapCache.getMap(help).get("m100"));
        assertEquals(LoginActivity.class.getName(), nextStarted(help).getComponent().getClassName());

        // selfBilling with "1" only raises a confirmation about disabling self billing; it is not
        // confirmed here.
        page = new Thread(() -> bridge.saveDetail("selfBilling", "", "1", ""));
        page.start();
        page.join();
        dialog = dialogAfter(dialog);
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("This action will Disable Your Self Billing"));
        // the help page is asked for with the page header the saved config names (a100: a200)
        ShadowWebView helpPage = shadowOf((WebView) openHelp(openLogin()).findViewById(R.id.webViewHelp));
        assertEquals("water-app", helpPage.getLastAdditionalHttpHeaders().get("X-Auth-Client"));
    }
}
