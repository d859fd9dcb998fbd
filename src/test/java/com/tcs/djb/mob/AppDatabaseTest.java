/*
 * Exercises AppDatabase against Robolectric's SQLite, covering four areas: client K No mappings
 * that are stored unverified and then verified through updateOtp; the registration cap that
 * BillController enforces from the count of verified mappings; payment rows read back after being
 * written straight into the payments table; and a profile rewritten by an update. Each test builds
 * a throwaway Activity only to serve as the database's Context. Every test first deletes the rows
 * it is about to insert, so leftovers from another test in the same JVM do not change the outcome.
 */
package com.tcs.djb.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;

import com.tcs.djb.mob.activity.RegistrationActivity;
import com.tcs.djb.mob.beans.dynamicdata.ClientKNoMapping;
import com.tcs.djb.mob.beans.json.PaymentDetails;
import com.tcs.djb.mob.beans.json.ProfileDetails;
import com.tcs.djb.mob.db.AppDatabase;
import com.tcs.djb.mob.db.DatabaseHelper;
import com.tcs.djb.mob.utils.AppGlobals;
import com.tcs.djb.mob.utils.BillController;
import com.tcs.djb.mseva.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

/** The stored data the jobs read back: client mappings, the device's K No cap, payments, the profile. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    /**
     * Builds a mapping whose client id is derived from the K No, so "1234567890" gets id
     * "client-1234567890". The verified argument becomes the otpVerified flag: 0 while unverified
     * and 1 once verified, as the first test shows.
     */
    static ClientKNoMapping mapping(String kno, int verified) {
        ClientKNoMapping mapping = new ClientKNoMapping();
        mapping.setAppId("AndroidP1.6");
        mapping.setSrcId("device-1");
        mapping.setId("client-" + kno);
        mapping.setKno(kno);
        mapping.setOtp("NA");
        mapping.setOtpVerified(verified);
        return mapping;
    }

    @Test
    public void clientMappingIsFoundByKnoOnlyOnceVerifiedAndByIdAlways() {
        AppDatabase db = new AppDatabase(Robolectric.buildActivity(Activity.class).setup().get());
        // Removes any row left by an earlier test so the insert below starts from a known state.
        db.deleteClientKNoMapping("1234567890");
        // The insert reports success with a number above zero.
        assertTrue(db.insertClientKNoMapping(mapping("1234567890", 0)) > 0);
        // Lookup by K No skips an unverified row: it still returns a mapping object, but one with
        // no id.
        assertNull(db.getClientKNoMapping("1234567890").getId());
        // Lookup by client id finds the row whatever its verification state.
        assertEquals("1234567890", db.getClientKNoMappingByClientId("client-1234567890").getKno());

        // the web page's saveOtp: by K No, the OTP it confirmed
        db.updateOtp("1234567890", "482913");
        // After updateOtp, every other stored field survives, and only the OTP and the flag
        // change, from "NA" and 0 to the confirmed code and 1.
        ClientKNoMapping verified = db.getClientKNoMapping("1234567890");
        assertEquals("AndroidP1.6", verified.getAppId());
        assertEquals("device-1", verified.getSrcId());
        assertEquals("client-1234567890", verified.getId());
        assertEquals("482913", verified.getOtp());
        assertEquals(1, verified.getOtpVerified());
    }

    @Test
    public void registerIsRefusedOnceTheVerifiedKnosReachTheCap() {
        // This activity acts as the login screen: BillController starts the next screen from it
        // and shows its refusal on it.
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        AppDatabase db = new AppDatabase(login);
        // BillController reads the database from AppGlobals, so it must be set before the click.
        AppGlobals.setDjbTrnMngr(db);
        // Deletes every verified mapping so the count starts at zero.
        for (ClientKNoMapping stored : db.getVerifiedClientKNoMappings()) {
            db.deleteClientKNoMapping(stored.getKno());
        }
        // Stores one verified mapping fewer than the cap, leaving the device one registration
        // below the limit.
        for (int i = 1; i < AppGlobals.getMaxNoOfKno(); i++) {
            db.insertClientKNoMapping(mapping("100000000" + i, 1));
        }
        // An unverified mapping does not count toward the cap: the click below still opens
        // registration.
        db.insertClientKNoMapping(mapping("1999999999", 0));
        View register = new View(login);
        register.setId(R.id.register);
        // onClick is given a plain View carrying the register id rather than an inflated layout.
        BillController.instance(login).onClick(register);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
        // Below the cap, the registration screen opens with the extra key "registration".
        assertEquals("registration", next.getStringExtra("key"));

        // One more verified mapping brings the count up to the cap.
        db.insertClientKNoMapping(mapping("1000000009", 1));
        login = Robolectric.buildActivity(Activity.class).setup().get();
        BillController.instance(login).onClick(register);
        // Idles the main looper so anything the click posted has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // At the cap, no screen starts and an alert with the limit message shows instead.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .startsWith("You have reached maximum no. of KNO registration"));
    }

    @Test
    public void paymentStatusComesFromItsOwnColumn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppDatabase db = new AppDatabase(activity);
        // Opens the shared helper's writable database directly, so the row can be written with the
        // column names held in string resources.
        SQLiteDatabase sql = DatabaseHelper.getInstance(activity, null, null, 0).getWritableDatabase();
        // Empties the payments table so the row below is the only one and comes back at index 0.
        sql.delete(activity.getString(R.string.TABLE_PAYMENTID_DATA), null, null);
        ContentValues row = new ContentValues();
        row.put(activity.getString(R.string.DPIT_KNO), "1234567890");
        row.put(activity.getString(R.string.DPIT_PAYMENTEVENTID), "E77");
        row.put(activity.getString(R.string.DPIT_PAYMENTMODE), "Online");
        // Status is stored as the number 1 and read back as the string "1".
        row.put(activity.getString(R.string.DPIT_STATUS), 1);
        sql.insert(activity.getString(R.string.TABLE_PAYMENTID_DATA), null, row);
        // Closed before AppDatabase reads the table back.
        sql.close();

        ArrayList<PaymentDetails> payments = db.getPaymentDetails("1234567890");
        assertEquals("E77", payments.get(0).getPmtEvntId());
        assertEquals("Online", payments.get(0).getPmtMode());
        assertEquals("1", payments.get(0).getStatus());
    }

    @Test
    public void profileUpdateRewritesTheStoredProfile() {
        AppDatabase db = new AppDatabase(Robolectric.buildActivity(Activity.class).setup().get());
        ProfileDetails profile = new ProfileDetails();
        profile.setId("2345678901");
        profile.setEmail("ravi.kumar@example.com");
        profile.setMobNo("9812345678");
        profile.setStatus("0");
        // Deleting first keeps the insert from meeting a row from an earlier test with the same
        // id.
        db.deleteProfileDetails("2345678901");
        db.insertProfileDetails(profile);

        // The same bean, with its id unchanged, gets new contact values; reading back by that id
        // must show them.
        profile.setEmail("ravi@example.org");
        profile.setMobNo("9000000001");
        db.updateProfileDetails(profile);
        ProfileDetails stored = db.getProfileDetails("2345678901");
        assertEquals("ravi@example.org", stored.getEmail());
        assertEquals("9000000001", stored.getMobNo());
    }
}
