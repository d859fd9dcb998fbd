/*
 * Drives BillController's click handler on two inflated layouts, the generate-bill form and the
 * update-profile form, and checks which rule stops each input. A repeat bill, an abnormal jump, a
 * missing photo and high consumption are refused by alert dialog; the other rules set an error on
 * the offending TextView. Each case builds a fresh activity, fills the views and AppGlobals with
 * the state the controller reads, clicks, and idles the main looper before looking. AppGlobals is
 * static state shared across cases, so each test sets what it relies on, for example clearing the
 * bill details so the once-per-round rule does not fire.
 */
package com.tcs.djb.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.tcs.djb.mob.beans.dynamicdata.ClientKNoMapping;
import com.tcs.djb.mob.beans.dynamicdata.MeterReadBean;
import com.tcs.djb.mob.beans.json.BillDetails;
import com.tcs.djb.mob.beans.json.BillingDetails;
import com.tcs.djb.mob.beans.json.ProfileDetails;
import com.tcs.djb.mob.db.AppDatabase;
import com.tcs.djb.mob.utils.AppGlobals;
import com.tcs.djb.mob.utils.BillController;
import com.tcs.djb.mseva.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import stub.BackendStub;

/** The checks BillController makes before a self-generated bill and before a profile update. */
@RunWith(RobolectricTestRunner.class)
public class BillControllerRulesTest {
    /**
     * Running for every test of the class: started before the first and stopped after the last.
     */
    static BackendStub backend;

    @BeforeClass public static void startBackend() { backend = BackendStub.start(); }
    @AfterClass public static void stopBackend() { backend.stop(); }

    /**
     * Gives a dd/MM/yyyy date that many days back. The product is taken in long: for 30 days, 30 ×
     * 86400000 = 2,592,000,000 ms, which would overflow an int.
     */
    static String daysAgo(int days) {
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() - days * 86400000L));
    }

    /** The generate-bill screen with the last reading shown, a reading typed and btnGenBill clicked. */
    static Activity generate(String cat, String lastOk, String remark, String lastDate, String current, boolean photo) throws Exception {
        // A new activity per call, so one case's views and errors never carry into the next.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.generatebill);
        // The controller reads the database through AppGlobals.
        AppGlobals.setDjbTrnMngr(new AppDatabase(activity));
        text(activity, R.id.actualPreviousMeterReads).setText(lastOk);
        text(activity, R.id.previousMeterRemarksReading).setText(remark);
        text(activity, R.id.previousMeterDateReading).setText(lastDate);
        // The same date goes into both the shown and the actual previous-date fields.
        text(activity, R.id.actualPreviousMeterDate).setText(lastDate);
        text(activity, R.id.currentMeterRead).setText(current);
        // The read bean carries the limits the controller checks; for CAT II, X is the multiple of
        // the average consumption, so 3 × 60 here.
        MeterReadBean read = new MeterReadBean();
        read.setCat(cat);
        read.setX("3");
        read.setY("5");
        read.setZ("300");
        read.setLstAvgCons("60");
        read.setLstOkRd(lastOk);
        // The last read is left blank, which is why the preview later has no usage estimate.
        read.setLstRd("");
        read.setLstRdDt(lastDate);
        AppGlobals.setMeterReadBean(read);
        AppGlobals.setBillingDetails(new BillingDetails());
        // Cleared on every call so a photo from an earlier case never counts.
        AppGlobals.setPhotoPath(null);
        if (photo) {
            // Any file content serves here, since the test checks only its Base64 form.
            File file = new File(activity.getFilesDir(), "meter.jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{1, 2, 3});
            }
            AppGlobals.setPhotoPath(file.getPath());
        }
        // The controller is attached as the button's listener, so performClick runs its rules
        // directly.
        activity.findViewById(R.id.btnGenBill).setOnClickListener(BillController.instance(activity));
        activity.findViewById(R.id.btnGenBill).performClick();
        // Idles the looper so posted dialogs and errors are in place before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static TextView text(Activity activity, int id) {
        return (TextView) activity.findViewById(id);
    }

    /**
     * Returns null when the field shows no error, otherwise the error text.
     */
    static String error(Activity activity, int id) {
        CharSequence error = text(activity, id).getError();
        return error == null ? null : error.toString();
    }

    static String lastAlert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void generateBillRefusesARepeatedBillAJumpAndAMissingPhoto() throws Exception {
        // A bill already present in AppGlobals counts as one made this round, so the first
        // generate is refused whatever the reading.
        BillDetails made = new BillDetails();
        made.setBillId("B1001");
        AppGlobals.setBillDetails(made);
        generate("CAT I", "1200", "OK", daysAgo(30), "1300", true);
        assertEquals("Bill can be generated only once during Bill Round.", lastAlert());
        // Cleared so the later cases reach the other rules.
        AppGlobals.setBillDetails(null);

        // A reading of 1451 over a last read of 1200, 251 units in 30 days, draws the
        // abnormal-usage alert.
        generate("CAT I", "1200", "OK", daysAgo(30), "1451", true);
        assertTrue(lastAlert().contains("abnormally high"));

        // Without a photo the bill is refused by alert, no file is attached, and the reading field
        // carries no error.
        Activity noPhoto = generate("CAT I", "1200", "OK", daysAgo(30), "1300", false);
        assertTrue(lastAlert().startsWith("Image of the Meter Read is Mandatory"));
        assertNull(AppGlobals.getBillingDetails().getFile());
        assertNull(error(noPhoto, R.id.currentMeterRead));
    }

    @Test
    public void generateBillChecksTheReadingTheRemarkAndTheDate() throws Exception {
        AppGlobals.setBillDetails(null);
        // An empty reading is refused on the field, yet the photo is already encoded into the
        // billing details, so the file is read before the reading is checked.
        Activity activity = generate("CAT II", "5400", "OK", daysAgo(30), "", true);
        assertEquals("This Field is Mandatory", error(activity, R.id.currentMeterRead));
        // the photo went in as Base64 without line breaks
        assertEquals("AQID", AppGlobals.getBillingDetails().getFile());

        // A CUT remark on the previous read makes the read ineligible, and the error is flagged on
        // the remark field.
        activity = generate("CAT II", "5400", "CUT", daysAgo(30), "5500", true);
        assertTrue(error(activity, R.id.previousMeterRemarksReading).contains("not eligible"));

        // A reading equal to the last actual read is refused; it must be strictly greater.
        activity = generate("CAT II", "5400", "OK", daysAgo(30), "5400", true);
        assertEquals("Current Meter Read should be greater than Last Actual Meter Read.", error(activity, R.id.currentMeterRead));

        // A non-numeric reading gets its own message rather than the comparison one.
        activity = generate("CAT II", "5400", "OK", daysAgo(30), "54x", true);
        assertEquals("Current Meter Read should contain valid number.", error(activity, R.id.currentMeterRead));

        // A last read dated today fails the date rule, and the error is reported on the
        // previous-date field.
        activity = generate("CAT II", "5400", "OK", daysAgo(0), "5500", true);
        assertTrue(error(activity, R.id.previousMeterDateReading).startsWith("Current Date must be greater"));

        // a read with no category still gets its checks
        activity = generate(null, "5400", "OK", daysAgo(30), "", true);
        assertEquals("This Field is Mandatory", error(activity, R.id.currentMeterRead));
    }

    /** Usage above the consumption limit (CAT II: X times the average) is warned of; on OK the preview comes. */
    @Test
    public void consumptionAboveTheLimitIsWarnedBeforeThePreview() throws Exception {
        AppGlobals.setBillDetails(null);
        // A current client mapping with a K No is set in AppGlobals before generating, for the
        // flow that continues after the warning.
        ClientKNoMapping mapping = new ClientKNoMapping();
        mapping.setKno("2345678901");
        AppGlobals.setClientKNoMapping(mapping);
        // 5600 units over 30 days is about 187 a day, above 3 x 60
        generate("CAT II", "5400", "OK", daysAgo(30), "11000", true);
        assertEquals("Please recheck the Meter Read Entered. Consumption is higher than 300% of Previous Consumption.", lastAlert());
        // Accepting the warning lets the controller go on to build the preview.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Dialog preview = null;
        // Polls up to 100 times, 50 ms apart (about 5 s), because the preview does not show at
        // once. A dialog without dialogLabel is some other dialog and is ignored.
        for (int i = 0; i < 100 && preview == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            preview = ShadowDialog.getLatestDialog();
            if (preview != null && preview.findViewById(R.id.dialogLabel) == null) preview = null;
        }
        // the blank last read gives no usage estimate, so the amounts show as zero rather than failing
        assertEquals("Current Bill Amount : Rs. .00\nTotal Amount (Arrears + Current) : Rs. .00",
                ((TextView) preview.findViewById(R.id.dialogLabel)).getText().toString());
    }

    /**
     * Fresh activity with the update-profile layout, both fields typed and BillController's click
     * run; returns the activity so its field errors can be read.
     */
    static Activity updateProfile(String email, String mobile) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.updateprofile);
        text(activity, R.id.etEmailAdd).setText(email);
        text(activity, R.id.etMobile).setText(mobile);
        activity.findViewById(R.id.updateProfile).setOnClickListener(BillController.instance(activity));
        activity.findViewById(R.id.updateProfile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void profileUpdateChecksBothFieldsAndAChange() {
        ProfileDetails stored = new ProfileDetails();
        stored.setEmail("asha.verma@example.com");
        stored.setMobNo("9876543210");
        // The stored profile that the typed values are compared against.
        AppGlobals.setProfileBean(stored);
        // An empty bean that receives the values to send, as the changed-mobile case below shows.
        AppGlobals.setProfileDetailsBean(new ProfileDetails());

        // Email checks: an empty field, then a malformed address.
        assertEquals("This Field is Mandatory", error(updateProfile("", "9876543210"), R.id.etEmailAdd));
        assertEquals("Enter Your Valid Email Id", error(updateProfile("asha@", "9876543210"), R.id.etEmailAdd));
        // A mobile needs 10 digits: 987654321 has nine, and 0000000000 is refused though it has
        // ten.
        assertEquals("Enter Your 10 digit Mobile No", error(updateProfile("a@example.com", "987654321"), R.id.etMobile));
        assertEquals("Enter Your 10 digit Mobile No", error(updateProfile("a@example.com", "0000000000"), R.id.etMobile));
        // Email is compared ignoring case, so a case-only change with the same mobile counts as no
        // change.
        assertEquals("No Change to update", error(updateProfile("Asha.Verma@example.com", "9876543210"), R.id.etMobile));

        // a changed mobile goes to the confirmation, with the new values kept for the update
        assertNull(error(updateProfile("asha.verma@example.com", "9876500000"), R.id.etMobile));
        // The typed values are copied into the profile-details bean ahead of the confirmation.
        assertEquals("9876500000", AppGlobals.getProfileDetailsBean().getMobNo());

        // no stored profile yet: nothing to compare, so no crash and nothing to update
        AppGlobals.setProfileBean(null);
        // With no stored profile, valid input is still reported as no change.
        assertEquals("No Change to update", error(updateProfile("a@example.com", "9876543210"), R.id.etMobile));
    }
}
