/*
 * Shared steps for the billing tests, built on TestLogin. Every click helper idles the main looper
 * afterwards, so posted work runs before the test looks. clickForDialog also records the newest
 * dialog and waits for a different one that is showing and is not a progress dialog.
 * leaveBeforeReply puts a listener on the app's Volley queue and counts finished requests. It
 * holds the test until a reply has been handled, even though the screen changed in between.
 */
package app.billing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.google.android.material.navigation.NavigationView;
import com.tcs.djb.mob.TestLogin;
import com.tcs.djb.mob.activity.HomeActivity;
import com.tcs.djb.mob.beans.RequestSingleton;
import com.tcs.djb.mseva.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import stub.BackendStub;

/** Steps the billing job tests share on top of TestLogin: clicks, drawer items, dialogs. */
public class Session {

    /** TestLogin.login with the permissions the billing screens ask for granted first. */
    public static HomeActivity login(BackendStub backend, String kno) throws InterruptedException {
        // Granted on the application's shadow before login, so the billing screens are not held up
        // by permission prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return TestLogin.login(backend, kno);
    }

    public static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    public static void click(Dialog dialog, int id) {
        click(dialog.getWindow().getDecorView(), id);
    }

    /**
     * The id is looked up under the given root, so an id present in both the activity and a dialog
     * resolves to the one in that window.
     */
    static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the view, then waits for the new dialog it leads to (progress dialogs passed over). */
    public static Dialog clickForDialog(Activity activity, int id) throws InterruptedException {
        return clickForDialog(activity.getWindow().getDecorView(), id);
    }

    public static Dialog clickForDialog(Dialog dialog, int id) throws InterruptedException {
        return clickForDialog(dialog.getWindow().getDecorView(), id);
    }

    static Dialog clickForDialog(View root, int id) throws InterruptedException {
        Dialog before = latest();
        click(root, id);
        // A progress dialog shown while a request runs would otherwise be taken for the result
        // dialog.
        TestLogin.waitFor(() -> latest() != before && latest().isShowing() && !(latest() instanceof ProgressDialog));
        return latest();
    }

    /** The text a dialog shows: AppUtils.showDialog's message view, else the AlertDialog message. */
    public static String message(Dialog dialog) {
        TextView view = dialog.findViewById(R.id.tvMsg);
        // A dialog built with the tvMsg view is read from that view first. Any other dialog is
        // cast to AlertDialog, so a dialog of another kind throws here.
        return view != null ? view.getText().toString() : String.valueOf(shadowOf((AlertDialog) dialog).getMessage());
    }

    /** Presses the positive button of the newest AlertDialog. */
    public static void confirm() {
        ((AlertDialog) latest()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs send, which posts a request, and picks the drawer item before its reply is handled; returns once the reply was handled. */
    public static void leaveBeforeReply(HomeActivity home, Runnable send, int item) throws InterruptedException {
        AtomicInteger finished = new AtomicInteger();
        // The listener only counts REQUEST_FINISHED events, and it is registered before send runs
        // so a quick reply is not missed.
        RequestQueue.RequestEventListener listener = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) finished.incrementAndGet();
        };
        RequestSingleton.getInstance(home).getRequestQueue().addRequestEventListener(listener);
        send.run();
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(item));
        // The drawer switch is committed at once, before the looper can deliver the reply, which
        // is what places the reply after the screen change.
        home.getFragmentManager().executePendingTransactions();
        TestLogin.waitFor(() -> finished.get() > 0);
        // Removed so the listener does not keep counting requests for the rest of the test.
        RequestSingleton.getInstance(home).getRequestQueue().removeRequestEventListener(listener);
    }

    public static void menu(HomeActivity home, int item) {
        MenuItem menuItem = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(item);
        home.onNavigationItemSelected(menuItem);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
