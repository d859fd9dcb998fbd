/*
 * Covers RegistrationActivity, opened from the login screen's register and forgot-password links,
 * against a class-wide BackendStub. The first test walks the three steps: validate the K No, get
 * an OTP, then submit the OTP with a new password. It refuses an empty K No and a wrong OTP, then
 * registers two more K Nos, and finally expects the next register click to bring the message that
 * config m230 holds. The second test resets a registered K No's password and shows that the old
 * password stops working. It then changes the device id in mid-flow and expects the retry alert.
 */
package com.tcs.djb.mob.activity;

import static com.tcs.djb.mob.TestLogin.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import com.tcs.djb.mob.utils.AppGlobals;
import com.tcs.djb.mob.utils.MapCache;
import com.tcs.djb.mseva.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stub.BackendStub;

/** Registration (3 steps, up to the device's K No cap) and forgot password, from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {
    static BackendStub backend;

    @BeforeClass public static void startBackend() { backend = BackendStub.start(); }
    @AfterClass public static void stopBackend() { backend.stop(); }

    /**
     * These dialogs show their text in a tvMsg view of their own layout, so it is read from that
     * view rather than from the AlertDialog message.
     */
    static String shownMessage(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tvMsg)).getText().toString();
    }

    @Test
    public void registersKnosUntilTheDeviceCapRefusingAnEmptyKnoAndAWrongOtp() throws Exception {
        LoginActivity login = openLogin();
        forgetDevice();
        login.findViewById(R.id.register).performClick();
        RegistrationActivity screen = open(RegistrationActivity.class, nextStarted(login));
        assertEquals("New Registration", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        screen.findViewById(R.id.btn_validate_kno).performClick();
        dialog = dialogAfter(dialog);
        assertEquals("Enter valid KNO", shownMessage(dialog));

        type(screen, R.id.et_kno, "1234567890");
        screen.findViewById(R.id.btn_validate_kno).performClick();
        dialog = confirm(dialog);
        // Validating the K No fills in the mobile number the backend holds for the account.
        assertEquals("9876543210", ((TextView) screen.findViewById(R.id.et_mobile)).getText().toString());
        screen.findViewById(R.id.btn_get_otp).performClick();
        dialog = dialogAfter(confirm(dialog));
        // BackendStub masks all but the last four digits using mobNo.substring(6): 9876543210
        // becomes ******3210.
        assertEquals("OTP sent to mobile number ******3210.", shownMessage(dialog));
        // otp reads the code that BackendStub recorded as sent to this mobile number.
        String otp = otp(backend, "9876543210");
        // Any six digits other than the real code: 111111 when the real one is 000000, otherwise
        // 000000, so this attempt always fails.
        type(screen, R.id.et_otp, otp.equals("000000") ? "111111" : "000000");
        type(screen, R.id.et_new_pass, "Secret#1");
        type(screen, R.id.et_conf_new_pass, "Secret#1");
        screen.findViewById(R.id.btn_submit_otp_pass).performClick();
        dialog = dialogAfter(dialog);
        assertEquals("Invalid OTP. Please try again.", shownMessage(dialog));
        // Only the OTP is retyped; both password fields keep their values from the failed attempt.
        type(screen, R.id.et_otp, otp);
        screen.findViewById(R.id.btn_submit_otp_pass).performClick();
        confirm(dialog);
        login = open(LoginActivity.class, nextStarted(screen));
        assertEquals(1, AppGlobals.getDjbTrnMngr().getClientKNoMapping("1234567890").getOtpVerified());
        // k200 arrives in the config list of the OTP verification reply, and the app saves that
        // list into MapCache.
        assertEquals("stubsalt01", MapCache.getMap(login).get("k200"));

        // Two more registrations make three verified K Nos on this device. The next register click
        // then shows a dialog whose text is config m230.
        for (String kno : new String[]{"2345678901", "3456789012"}) {
            login.findViewById(R.id.register).performClick();
            login = register(backend, open(RegistrationActivity.class, nextStarted(login)), kno, null, "Secret#2");
        }
        assertEquals(3, AppGlobals.getDjbTrnMngr().getVerifiedClientKNoMappings().size());
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        login.findViewById(R.id.register).performClick();
        dialog = dialogAfter(dialog);
        assertEquals(MapCache.getMap(login).get("m230"), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void forgotPasswordSetsANewPassword() throws Exception {
        LoginActivity login = openLogin();
        forgetDevice();
        login.findViewById(R.id.register).performClick();
        login = register(backend, open(RegistrationActivity.class, nextStarted(login)), "2345678901", null, "Old#2");

        login.findViewById(R.id.linkForgetPassword).performClick();
        RegistrationActivity screen = open(RegistrationActivity.class, nextStarted(login));
        assertEquals("Retrieve Password", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // The reset uses the same helper, this time given the account's mobile number, because
        // BackendStub refuses a reset whose number differs from the one on the account.
        login = register(backend, screen, "2345678901", "9812345678", "New#2");
        // The reset replaced the kept credential, so the old password is now refused.
        typeLogin(login, "2345678901", "Old#2", false);
        AlertDialog dialog = dialogAfter(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Invalid K No or password.", shadowOf(dialog).getMessage().toString());
        typeLogin(login, "2345678901", "New#2", false);
        open(HomeActivity.class, nextStarted(login));

        // a reply id that is not this device's (hash of K No and device id): nothing is saved, the retry alert shows
        login = openLogin();
        login.findViewById(R.id.linkForgetPassword).performClick();
        screen = open(RegistrationActivity.class, nextStarted(login));
        type(screen, R.id.et_kno, "2345678901");
        screen.findViewById(R.id.btn_validate_kno).performClick();
        dialog = confirm(dialog);
        type(screen, R.id.et_mobile, "9812345678");
        type(screen, R.id.et_email, "2345678901@example.com");
        screen.findViewById(R.id.btn_get_otp).performClick();
        // Changed only after Get OTP is clicked and before its reply is accepted.
        AppGlobals.setDeviceId("another-device");
        confirm(dialog);
        assertEquals("There was a problem, Please retry and if problem persists, re-install then try.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogLabel)).getText().toString());
    }
}
