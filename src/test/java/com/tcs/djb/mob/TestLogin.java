/*
 * Helpers the screen tests chain together to act as a user. openLogin goes from the launcher to
 * login; register runs the registration screen's three clicks, reading the OTP from the backend
 * stub's last SMS; typeLogin submits credentials; and login does all of it for a K No and returns
 * the home screen. The app posts results back to the main thread, so every waiting step polls
 * through waitFor, which idles the main looper between checks. Dialogs are tracked by identity:
 * confirm and dialogAfter take the previous dialog so they wait for a new one instead of matching
 * the one just clicked.
 */
package com.tcs.djb.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.material.navigation.NavigationView;
import com.tcs.djb.mob.activity.HomeActivity;
import com.tcs.djb.mob.activity.LoginActivity;
import com.tcs.djb.mob.activity.RegistrationActivity;
import com.tcs.djb.mob.activity.WebViewHomeActivity;
import com.tcs.djb.mob.activity.WelcomeActivity;
import com.tcs.djb.mob.beans.dynamicdata.ClientKNoMapping;
import com.tcs.djb.mob.utils.AppGlobals;
import com.tcs.djb.mseva.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.BackendStub;

/**
 * Shared steps of the screen tests, done as a user does them from the launcher: open the login
 * screen, register a K No (3 steps, OTP from the stand-in's SMS), log in. Call from a Robolectric
 * test whose class started the stand-in (BackendStub.start()).
 */
public class TestLogin {

    /** Idles the main looper until done() holds (the app's worker threads post their results). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds with a 20 ms sleep, so about 10 s plus idle time before giving up; the
        // sleep gives worker threads time to post.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked right after idling, so a result posted just before is seen.
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** The next screen of this app the activity starts, once it starts one (the system's, e.g. permission requests, are skipped). */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it took.
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so intents with no component are
        // used up and skipped while polling.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    /** Starts the screen the intent names, as the system does. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails the test if the intent names a different screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The intent is passed on so the screen sees its extras, such as the registration key.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The dialog shown after the given one, once it shows. */
    public static AlertDialog dialogAfter(AlertDialog previous) throws InterruptedException {
        // All three must hold: a dialog exists, it differs from previous, and it is showing. That
        // way the dialog just clicked, or one already dismissed, never matches.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog() != previous
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Clicks OK on the next dialog and returns it. */
    public static AlertDialog confirm(AlertDialog previous) throws InterruptedException {
        AlertDialog dialog = dialogAfter(previous);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles once so the button's handler and anything it posted have run before returning.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Launcher -> billing button -> startup screen -> the login screen it opens. */
    public static LoginActivity openLogin() throws InterruptedException {
        // Set before the launcher is built, since its setup runs during buildActivity.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        WebViewHomeActivity home = Robolectric.buildActivity(WebViewHomeActivity.class).setup().get();
        // Empty body: each call removes one queued intent, so the loop ends with the queue empty
        // and the next read is the billing button's.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens started before this launch (one list for the whole app)
        }
        home.findViewById(R.id.btnGoToBilling).performClick();
        WelcomeActivity welcome = open(WelcomeActivity.class, shadowOf(home).getNextStartedActivity());
        return open(LoginActivity.class, nextStarted(welcome));
    }

    /** The device store outlives a test in this JVM: removes its registrations (call after openLogin). */
    public static void forgetDevice() {
        // Deletes every verified mapping by its K No, so registrations from earlier tests cannot
        // bring the device to its K No cap.
        for (ClientKNoMapping mapping : AppGlobals.getDjbTrnMngr().getVerifiedClientKNoMappings()) {
            AppGlobals.getDjbTrnMngr().deleteClientKNoMapping(mapping.getKno());
        }
    }

    /** The 6-digit OTP of the last SMS sent to the mobile number. */
    public static String otp(BackendStub backend, String mobNo) {
        // Takes the first run of six digits in the SMS text; assertTrue fails the test if there is
        // none.
        Matcher matcher = Pattern.compile("\\d{6}").matcher(backend.lastSms(mobNo));
        assertTrue(matcher.find());
        return matcher.group();
    }

    /**
     * The three steps on the registration screen (key "registration" or "forgotPassword"); the
     * mobile number is the one the screen shows after step 1, else mobNo. Returns the login screen.
     */
    public static LoginActivity register(BackendStub backend, RegistrationActivity screen, String kno, String mobNo, String password)
            throws InterruptedException {
        type(screen, R.id.et_kno, kno);
        screen.findViewById(R.id.btn_validate_kno).performClick();
        // The latest alert from before the validation result is passed as previous, so confirm
        // waits for the result's own dialog.
        AlertDialog dialog = confirm(ShadowAlertDialog.getLatestAlertDialog());
        // An empty mobile field means the screen showed none for this K No, so the mobile and an
        // email built from the K No are typed.
        if (((EditText) screen.findViewById(R.id.et_mobile)).getText().length() == 0) {
            type(screen, R.id.et_mobile, mobNo);
            type(screen, R.id.et_email, kno + "@example.com");
        }
        screen.findViewById(R.id.btn_get_otp).performClick();
        // Confirms the dialog after validation, then holds the dialog shown after that, so the
        // last confirm waits for the submit's result instead.
        dialog = dialogAfter(confirm(dialog));
        // The OTP comes from the SMS the stub recorded for the mobile now in the field, whether it
        // was typed or shown by the screen.
        type(screen, R.id.et_otp, otp(backend, ((EditText) screen.findViewById(R.id.et_mobile)).getText().toString()));
        type(screen, R.id.et_new_pass, password);
        type(screen, R.id.et_conf_new_pass, password);
        // All three password fields get the same value.
        type(screen, R.id.et_old_pass, password);
        screen.findViewById(R.id.btn_submit_otp_pass).performClick();
        confirm(dialog);
        // A successful submit ends on the login screen.
        return open(LoginActivity.class, nextStarted(screen));
    }

    /** Types the K No and password on the login screen and presses Login. */
    public static void typeLogin(LoginActivity login, String kno, String password, boolean rememberMe) {
        type(login, R.id.kNoEditText, kno);
        type(login, R.id.pwdEditText, password);
        ((android.widget.CheckBox) login.findViewById(R.id.remember)).setChecked(rememberMe);
        // Only the click happens here; the caller waits for the result, for instance with
        // nextStarted.
        login.findViewById(R.id.login).performClick();
    }

    /** Picks an item (nav_*) in the home screen's drawer. */
    public static void drawer(HomeActivity home, int itemId) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        // Idled so the item's handler has run by the time this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers kno (an account of stubs/backend-data.json) from the launcher, logs in, returns the home screen. */
    public static HomeActivity login(BackendStub backend, String kno) throws InterruptedException {
        LoginActivity login = openLogin();
        // Clears earlier registrations so this one is not refused at the cap.
        forgetDevice();
        login.findViewById(R.id.register).performClick();
        // A null mobile relies on the screen showing the account's mobile after validation.
        login = register(backend, open(RegistrationActivity.class, nextStarted(login)), kno, null, "Secret#1");
        typeLogin(login, kno, "Secret#1", false);
        HomeActivity home = open(HomeActivity.class, nextStarted(login));
        // A non-null auth key shows that the login succeeded.
        assertNotNull(AppGlobals.getAuthDetails().getKey());
        return home;
    }
}
