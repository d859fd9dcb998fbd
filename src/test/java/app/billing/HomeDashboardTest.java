/*
 * Logs one account in against a fresh backend stub, then checks the home dashboard's account
 * fields and payment history. It switches self billing off and on through its two buttons, then
 * picks home again and leaves for the receipts screen before home's reply is handled. The stub is
 * started before and stopped after each test, so no state carries over.
 */
package app.billing;

import static com.tcs.djb.mob.TestLogin.waitFor;
import static app.billing.Session.click;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.tcs.djb.mob.activity.HomeActivity;
import com.tcs.djb.mseva.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.BackendStub;

/** The home dashboard after login, self billing switched off and on again, and home left before its details arrive. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {
    BackendStub backend;

    @Before public void start() { backend = BackendStub.start(); }
    @After public void stop() { backend.stop(); }

    @Test
    public void dashboardShowsAccountAndSelfBillingToggles() throws Exception {
        HomeActivity home = Session.login(backend, "1234567890");
        TextView name = home.findViewById(R.id.tv_name);
        // The name is filled in after login, so the test waits for it before reading the fields
        // below.
        waitFor(() -> name.getText().toString().equals("Asha Verma"));
        assertEquals("1234567890", ((TextView) home.findViewById(R.id.tv_kno)).getText().toString());
        assertEquals("Asha Verma", ((TextView) home.findViewById(R.id.tv_user_name)).getText().toString());
        // There is one child view per payment row, and this account is expected to have exactly
        // one.
        assertEquals(1, ((LinearLayout) home.findViewById(R.id.ll_pay_history)).getChildCount());

        // self billing is on for this account: switch it off, then on again
        View enable = home.findViewById(R.id.btn_enable_self_bill), disable = home.findViewById(R.id.btn_disable_self_bill);
        // Only the disable button shows while self billing is on, so its visibility confirms the
        // starting state.
        assertEquals(View.VISIBLE, disable.getVisibility());
        click(home, R.id.btn_disable_self_bill);
        waitFor(() -> enable.getVisibility() == View.VISIBLE && disable.getVisibility() == View.GONE);
        assertEquals("Self billing disabled for K No 1234567890.",
                ((TextView) Session.latest().findViewById(R.id.dialogLabel)).getText().toString());
        click(home, R.id.btn_enable_self_bill);
        waitFor(() -> disable.getVisibility() == View.VISIBLE && enable.getVisibility() == View.GONE);

        // home picked again, then receipts before its details arrive
        Session.leaveBeforeReply(home, () -> {
            // Home is selected directly on the activity and the pending transaction is flushed, so
            // the request home sends is posted inside leaveBeforeReply and the drawer switch there
            // comes first.
            home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_home));
            home.getFragmentManager().executePendingTransactions();
        }, R.id.nav_download_receipt);
    }
}
