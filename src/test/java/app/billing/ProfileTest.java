/*
 * Drives the profile screen from the drawer. It checks the fetched e-mail and mobile number, sees
 * a malformed e-mail refused by a field error, and confirms an update. That update must land in
 * the app's stored profile and in a fresh fetch after the screen is left and reopened. Last, it
 * calls ProfileUpdateTask's non-public onPostExecute through reflection with a reply whose message
 * is empty, and checks that the stored mobile number does not change.
 */
package app.billing;

import static com.tcs.djb.mob.TestLogin.waitFor;
import static app.billing.Session.clickForDialog;
import static app.billing.Session.confirm;
import static app.billing.Session.menu;
import static app.billing.Session.message;
import static com.tcs.djb.mob.TestLogin.type;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import app.billing.task.ProfileUpdateTask;

import com.tcs.djb.mob.activity.HomeActivity;
import com.tcs.djb.mob.utils.AppGlobals;
import com.tcs.djb.mseva.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import stub.BackendStub;

/** The profile fetched and shown, a bad e-mail refused, the update stored, shown and held by the back end. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    BackendStub backend;

    @Before public void start() { backend = BackendStub.start(); }
    @After public void stop() { backend.stop(); }

    @Test
    public void profileIsShownCheckedAndUpdated() throws Exception {
        HomeActivity home = Session.login(backend, "1234567890");
        menu(home, R.id.nav_profile);
        // The profile screen appears asynchronously, so fields are looked up only once they exist.
        waitFor(() -> home.findViewById(R.id.etEmailAdd) != null);
        EditText email = home.findViewById(R.id.etEmailAdd), mobile = home.findViewById(R.id.etMobile);
        assertEquals("asha.verma@example.com", email.getText().toString());
        assertEquals("9876543210", mobile.getText().toString());

        type(home, R.id.etEmailAdd, "asha.example.com");
        home.findViewById(R.id.updateProfile).performClick();
        // The error is read right after the click with no looper idling, so it must be set
        // synchronously by the click handler.
        assertEquals("Enter Your Valid Email Id", email.getError().toString());

        type(home, R.id.etEmailAdd, "asha@mail.example.com");
        type(home, R.id.etMobile, "9123456789");
        clickForDialog(home, R.id.updateProfile);
        // The update asks for confirmation first, and confirm presses that dialog's positive
        // button to let it go ahead.
        confirm();
        waitFor(() -> "Profile updated successfully.".equals(message(Session.latest())));
        assertEquals("asha@mail.example.com", AppGlobals.getDjbTrnMngr().getProfileDetails("1234567890").getEmail());
        assertEquals("9123456789", AppGlobals.getDjbTrnMngr().getProfileDetails("1234567890").getMobNo());

        // fetched again from the back end
        menu(home, R.id.nav_home);
        // Passing through home first makes the profile screen load anew, so the check below sees
        // the back end's copy rather than the fields typed above.
        menu(home, R.id.nav_profile);
        waitFor(() -> home.findViewById(R.id.etMobile) != null
                && ((EditText) home.findViewById(R.id.etMobile)).getText().toString().equals("9123456789"));
        assertEquals("asha@mail.example.com", ((EditText) home.findViewById(R.id.etEmailAdd)).getText().toString());

        // a reply with no status is passed over: the stored profile stays
        AppGlobals.setReceivedMsg("{\"ProfileDetails\":{\"msg\":\"\"}}");
        // onPostExecute is not public, so it is reached through reflection and invoked on a new
        // task with true as its Boolean result. The task reads the reply set just above.
        Method done = ProfileUpdateTask.class.getDeclaredMethod("onPostExecute", Boolean.class);
        done.setAccessible(true);
        done.invoke(new ProfileUpdateTask(home), true);
        assertEquals("9123456789", AppGlobals.getDjbTrnMngr().getProfileDetails("1234567890").getMobNo());
    }
}
