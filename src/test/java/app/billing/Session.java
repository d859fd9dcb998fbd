package app.billing;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.tcs.djb.mob.activity.HomeActivity;
import com.tcs.djb.mob.activity.LoginActivity;
import com.tcs.djb.mob.activity.RegistrationActivity;
import com.tcs.djb.mseva.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import stub.BackendStub;

/** Test steps the billing jobs share: registration and login against the stand-in, waiting, dialogs, drawer. */
public class Session {

    /** Idles the main looper until the condition holds (background tasks post their results). */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) return;
            } catch (RuntimeException e) {
                // not there yet
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** The next screen the activity asked for (permission requests skipped). */
    public static Intent next(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        await(() -> {
            Intent i;
            while ((i = shadowOf(activity).getNextStartedActivity()) != null && i.getComponent() == null) { }
            return (next[0] = i) != null;
        });
        return next[0];
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the view, then waits for the new dialog it leads to (progress dialogs passed over). */
    public static Dialog clickForDialog(Activity activity, int id) throws Exception {
        Dialog before = latest();
        click(activity, id);
        await(() -> latest() != before && latest().isShowing() && !(latest() instanceof ProgressDialog));
        return latest();
    }

    /** The text a dialog shows: AppUtils.showDialog's message view, else the AlertDialog message. */
    public static String message(Dialog dialog) {
        TextView view = dialog.findViewById(R.id.tvMsg);
        return view != null ? view.getText().toString() : String.valueOf(shadowOf((AlertDialog) dialog).getMessage());
    }

    /** Presses the positive button of the newest AlertDialog. */
    public static void confirm() {
        ((AlertDialog) latest()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void menu(HomeActivity home, int item) {
        MenuItem menuItem = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(item);
        home.onNavigationItemSelected(menuItem);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers the K No with its mobile number (OTP from the stand-in's SMS), logs in, returns the home screen. */
    public static HomeActivity home(BackendStub backend, String kno, String mobile) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.register);
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class, next(login)).setup().get();
        type(registration, R.id.et_kno, kno);
        clickForDialog(registration, R.id.btn_validate_kno);
        confirm();
        type(registration, R.id.et_mobile, mobile);
        type(registration, R.id.et_email, "user@example.com");
        clickForDialog(registration, R.id.btn_get_otp);
        confirm();
        type(registration, R.id.et_otp, backend.lastSms(mobile).replaceAll("\\D", ""));
        type(registration, R.id.et_new_pass, "Secret#1");
        type(registration, R.id.et_conf_new_pass, "Secret#1");
        clickForDialog(registration, R.id.btn_submit_otp_pass);
        confirm();
        login = Robolectric.buildActivity(LoginActivity.class, next(registration)).setup().get();
        type(login, R.id.kNoEditText, kno);
        type(login, R.id.pwdEditText, "Secret#1");
        click(login, R.id.login);
        Intent home = next(login);
        assertNotNull(home);
        return Robolectric.buildActivity(HomeActivity.class, home).setup().get();
    }
}
