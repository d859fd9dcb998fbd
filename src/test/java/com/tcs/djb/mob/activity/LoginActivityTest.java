/*
 * Runs the login screen through whole flows with Robolectric and one BackendStub for the class.
 * The first test covers a refused login before any registration, the screen's own K No checks, a
 * wrong and a right password, and the automatic login that a remembered K No gives on the next
 * start. The other tests cover a startup that cannot read its settings, and logout from the home
 * drawer followed by a second K No's login on the same device. Each next screen is the activity
 * named by the intent the previous one started.
 */
package com.tcs.djb.mob.activity;

import static com.tcs.djb.mob.TestLogin.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.tcs.djb.mob.utils.AppGlobals;
import com.tcs.djb.mseva.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stub.BackendStub;

/** Login typed (with the screen's checks) and remembered, and logout from the drawer, then another K No's login (one location request running). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    static BackendStub backend;

    @BeforeClass public static void startBackend() { backend = BackendStub.start(); }
    @AfterClass public static void stopBackend() { backend.stop(); }

    @Test
    public void typedLoginWithItsChecksThenRememberedLoginOnNextStart() throws Exception {
        LoginActivity login = openLogin();
        forgetDevice();
        // Before any registration the login is refused with a dialog. Accepting it leads to
        // RegistrationActivity, where a different K No is then registered.
        typeLogin(login, "1234567890", "Secret#1", true);
        AlertDialog dialog = dialogAfter(null);
        assertEquals("Initial registration is required.", shadowOf(dialog).getMessage().toString());
        confirm(null);
        // register hands back the login screen that the registration ends on, and the rest of the
        // test types into that instance.
        login = register(backend, open(RegistrationActivity.class, nextStarted(login)), "2345678901", null, "Secret#2");

        // An empty K No and a five-digit one are refused by the screen itself, which sets an error
        // on the K No field.
        typeLogin(login, "", "Secret#2", true);
        assertEquals("This Field is Mandatory", ((EditText) login.findViewById(R.id.kNoEditText)).getError());
        typeLogin(login, "23456", "Secret#2", true);
        assertEquals("Please enter valid K No.", ((EditText) login.findViewById(R.id.kNoEditText)).getError());
        // A well-formed K No with the wrong password reaches the backend. The backend compares the
        // sent key with the credential kept at registration and answers with the message the
        // dialog shows.
        typeLogin(login, "2345678901", "Wrong#2", true);
        dialog = dialogAfter(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Invalid K No or password.", shadowOf(dialog).getMessage().toString());

        typeLogin(login, "2345678901", "Secret#2", true);
        HomeActivity home = open(HomeActivity.class, nextStarted(login));
        assertEquals("Ravi Kumar", ((TextView) home.findViewById(R.id.tv_user_name)).getText().toString());

        // next start: the remembered K No logs in by itself
        login = openLogin();
        home = open(HomeActivity.class, nextStarted(login));
        assertEquals("7 Market Street, Block C", ((TextView) home.findViewById(R.id.tv_user_address)).getText().toString());
    }

    @Test
    public void startupStopsWithAMessageWhenItsSettingsCannotBeRead() throws Exception {
        // With external storage reported as removed, the settings file cannot be read. The test
        // waits for the error toast and for progress to reach 100 before checking the screen.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor(() -> "Error reading settings file.".equals(ShadowToast.getTextOfLatestToast()) && AppGlobals.getProgress() >= 100);
        for (Thread thread : Thread.getAllStackTraces().keySet()) { // its startup thread ends, not stepping the next test's progress
            // A thread counts as the startup's when WelcomeActivity appears in its stack. Each
            // join waits at most five seconds, so a stuck thread delays the run but cannot hang
            // it.
            if (Arrays.toString(thread.getStackTrace()).contains(WelcomeActivity.class.getName())) thread.join(5000);
        }
        // The failed startup finishes the screen and starts no other activity.
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void logoutAsksThenForgetsTheLogin() throws Exception {
        // Granted first so that each login screen can register for GPS updates, which the last
        // assertion counts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LoginActivity login = openLogin();
        forgetDevice();
        login.findViewById(R.id.register).performClick();
        login = register(backend, open(RegistrationActivity.class, nextStarted(login)), "3456789012", null, "Secret#3");
        typeLogin(login, "3456789012", "Secret#3", true);
        HomeActivity home = open(HomeActivity.class, nextStarted(login));
        previewShows(home, "3456789012");

        drawer(home, R.id.nav_logout);
        AlertDialog dialog = confirm(null);
        assertEquals("Are you sure you want to logout ?", shadowOf(dialog).getMessage().toString());
        Intent intent = nextStarted(home);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The default of true makes this check fail when the extra is missing, so it proves
        // LoginStatus was sent as false.
        assertFalse(intent.getBooleanExtra("LoginStatus", true));
        assertTrue(home.isFinishing());
        // With kNo gone from the "prefs" file, the next login screen has no remembered K No to log
        // in with.
        assertFalse(home.getSharedPreferences("prefs", Context.MODE_PRIVATE).contains("kNo"));

        // a second K No of this device: its preview gets its own read, not the first login's
        login = open(LoginActivity.class, intent);
        login.findViewById(R.id.register).performClick();
        login = register(backend, open(RegistrationActivity.class, nextStarted(login)), "1234567890", null, "Secret#4");
        typeLogin(login, "1234567890", "Secret#4", false);
        previewShows(open(HomeActivity.class, nextStarted(login)), "1234567890");
        // each login screen asked for location updates, and one request stays running
        LocationManager location = (LocationManager) login.getSystemService(Context.LOCATION_SERVICE);
        assertEquals(1, shadowOf(location).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
    }

    /** Opens the bill preview from the drawer; it shows the K No's read once that is downloaded. */
    static void previewShows(HomeActivity home, String kno) throws InterruptedException {
        drawer(home, R.id.nav_pre_view_bill);
        // The view is read again on each check, so waiting ends only when this K No's own read is
        // shown, not one left from an earlier login.
        waitFor(() -> kno.equals(((TextView) home.findViewById(R.id.tv_pre_kno)).getText().toString()));
    }
}
