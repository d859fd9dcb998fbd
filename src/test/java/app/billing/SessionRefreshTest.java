/*
 * Checks both ways a profile fetch refreshes the token. First, the app's session clock is moved
 * past its limit, so the task refreshes before requesting, seen as a new key. Then the stub
 * expires sessions while the clock still runs, so the fetch gets an expiry reply, refreshes and
 * retries, and again a new key must result.
 */
package app.billing;

import static app.billing.Session.menu;
import static com.tcs.djb.mob.TestLogin.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.EditText;

import com.tcs.djb.mob.activity.HomeActivity;
import com.tcs.djb.mob.utils.AppGlobals;
import com.tcs.djb.mseva.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.BackendStub;

/** Session refresh: a task whose session time has run out refreshes the token before its request; the profile task also retries once on "Expired". */
@RunWith(RobolectricTestRunner.class)
public class SessionRefreshTest {
    BackendStub backend;

    @Before public void start() { backend = BackendStub.start(); }
    @After public void stop() { backend.stop(); }

    @Test
    public void runOutSessionIsRefreshed() throws Exception {
        HomeActivity home = Session.login(backend, "2345678901");
        String token = AppGlobals.getAuthDetails().getKey();
        // The starting time is set one millisecond further back than the session length, so the
        // elapsed time already exceeds it when the task checks.
        AppGlobals.setStartingTime(System.currentTimeMillis() - AppGlobals.getMilliseconds() - 1);
        menu(home, R.id.nav_profile);
        waitFor(() -> home.findViewById(R.id.etMobile) != null);
        // The fetch still succeeds after the refresh, which shows that the refreshed token was
        // used.
        assertEquals("9812345678", ((EditText) home.findViewById(R.id.etMobile)).getText().toString());
        String refreshed = AppGlobals.getAuthDetails().getKey();
        assertNotEquals(token, refreshed);

        // the app's session time still runs, but the back end has let the token go: "Expired", refresh, retry
        backend.expireSessions();
        menu(home, R.id.nav_home);
        menu(home, R.id.nav_profile);
        waitFor(() -> home.findViewById(R.id.etMobile) != null);
        assertNotEquals(refreshed, AppGlobals.getAuthDetails().getKey());
    }
}
