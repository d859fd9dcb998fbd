/*
 * Three tests, each against its own backend stub. The first loads the receipts web page and checks
 * its URL and auth header. It then reports full progress so the loader script runs, answers a
 * JavaScript confirm for one receipt, checks the download intent, and sends one more progress call
 * after leaving. The second opens a stored receipt from a payment-history row and downloads it.
 * The third registers two payment grievances with attachments, going through the validation toasts
 * and the file-type refusal, and leaves before the category reply arrives; pick plays the file
 * picker round trip.
 */
package app.billing;

import static app.billing.Session.click;
import static app.billing.Session.clickForDialog;
import static app.billing.Session.confirm;
import static app.billing.Session.latest;
import static app.billing.Session.menu;
import static app.billing.Session.message;
import static com.tcs.djb.mob.TestLogin.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tcs.djb.mob.activity.FilePickerActivity;
import com.tcs.djb.mob.activity.HomeActivity;
import com.tcs.djb.mseva.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;

import stub.BackendStub;

/** The receipts page (with its auth header), a receipt picked in it, the page left while loading; a stored receipt opened from the payment history; the grievance list and a grievance registered with an attachment, then one more that asks for its own. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptsGrievanceTest {
    BackendStub backend;

    @Before public void start() { backend = BackendStub.start(); }
    @After public void stop() { backend.stop(); }

    @Test
    public void receiptPageInjectsSessionAndDownloadsPickedReceipt() throws Exception {
        HomeActivity home = Session.login(backend, "1234567890");
        menu(home, R.id.nav_download_receipt);
        WebView page = home.findViewById(R.id.webViewReceiptList);
        assertEquals("https://billing.example/portal/receipt.jsp", shadowOf(page).getLastLoadedUrl());
        assertEquals("water-app", shadowOf(page).getLastAdditionalHttpHeaders().get("X-Auth-Client"));
        // Reporting 100 percent progress is what makes the page run its loader, which shows up as
        // the javascript URL loaded next.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals("javascript:loadContent();", shadowOf(page).getLastLoadedUrl());

        // JsResult has no public constructor, so it is built from its hidden ResultReceiver
        // interface with a proxy that returns null for every call.
        Class<?> receiver = Class.forName("android.webkit.JsResult$ResultReceiver");
        JsResult result = ReflectionHelpers.callConstructor(JsResult.class, ClassParameter.from(receiver,
                Proxy.newProxyInstance(receiver.getClassLoader(), new Class<?>[]{receiver}, (proxy, method, args) -> null)));
        // The receipt id in parentheses in the confirm text is what the download below must carry
        // as paymentEventId.
        shadowOf(page).getWebChromeClient().onJsConfirm(page, page.getUrl(), "Download receipt (P5001) ?", result);
        confirm();
        // The download is handed off as a started activity and read back from the activity
        // shadow's queue.
        Intent download = shadowOf(home).getNextStartedActivity();
        assertTrue(download.getDataString().contains("paymentEventId=P5001"));

        // the page still loading after the screen is left
        menu(home, R.id.nav_home);
        // This progress call arrives after the screen has been left; the test only needs it to
        // return without throwing.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 50);
    }

    @Test
    public void paymentRowOpensStoredReceiptAndDownloadsIt() throws Exception {
        HomeActivity home = Session.login(backend, "1234567890");
        LinearLayout payments = home.findViewById(R.id.ll_pay_history);
        // History rows are added when the reply arrives, so the test waits for the single row
        // before clicking it.
        waitFor(() -> payments.getChildCount() == 1);
        payments.getChildAt(0).performClick();
        // Idling the main looper lets the click's screen change run before the receipt fields are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("P5001", ((TextView) home.findViewById(R.id.textViewReceiptId)).getText().toString());
        assertEquals("412.00", ((TextView) home.findViewById(R.id.textViewTndrAmnt)).getText().toString());
        assertEquals("1234567890", ((TextView) home.findViewById(R.id.textViewKNo)).getText().toString());
        click(home, R.id.downloadreceipt);
        confirm();
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().contains("paymentEventId=P5001"));
    }

    @Test
    public void grievanceRegisteredWithAttachmentThenListed() throws Exception {
        HomeActivity home = Session.login(backend, "2345678901");
        menu(home, R.id.nav_grievance);
        ListView list = home.findViewById(R.id.lv_past_req);
        waitFor(() -> list.getAdapter() != null);
        // This account starts with no grievances, so the later counts of one and two come from the
        // two registered here.
        assertEquals(0, list.getAdapter().getCount());

        // "register new" twice: the categories are listed once
        click(clickForDialog(home, R.id.btn_reg_new), R.id.btn_cancel);
        Dialog form = clickForDialog(home, R.id.btn_reg_new);
        Spinner category = form.findViewById(R.id.sp_category);
        assertEquals(3, category.getAdapter().getCount());

        // Billing needs a description
        click(form, R.id.btn_submit_grievance);
        assertEquals("Enter description", ShadowToast.getTextOfLatestToast());

        // Payment needs a receipt id and a file of the accepted types
        category.setSelection(1);
        // The selection listener runs through the main looper, which must be idled before the
        // receipt field can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, form.findViewById(R.id.et_receipt).getVisibility());
        ((EditText) form.findViewById(R.id.et_receipt)).setText("P5001");
        ((EditText) form.findViewById(R.id.et_description)).setText("Paid on 2 May, not credited");
        click(form, R.id.btn_submit_grievance);
        assertEquals("attach image", ShadowToast.getTextOfLatestToast());
        // The text file brings up a refusing dialog, and pick returns it because it is newer than
        // the dialog shown before the pick.
        assertEquals("Please select file of type pdf,jpg,png,jpeg", message(pick(home, form, "notes.txt")));
        pick(home, form, "receipt.png");
        assertEquals(View.VISIBLE, form.findViewById(R.id.iv_attach_success).getVisibility());

        assertEquals("Grievance registered. Your request id is G1001.", message(clickForDialog(form, R.id.btn_submit_grievance)));
        confirm();
        waitFor(() -> list.getAdapter().getCount() == 1);
        String row = ((TextView) list.getAdapter().getView(0, null, list)).getText().toString();
        assertTrue(row, row.contains("Payment not credited") && row.contains("Description: Paid on 2 May, not credited") && row.contains("P5001"));

        // The next grievance asks for its own file
        form = clickForDialog(home, R.id.btn_reg_new);
        ((Spinner) form.findViewById(R.id.sp_category)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.et_receipt)).setText("P5002");
        // Clearing the toast record makes the next assertion prove a new toast rather than the one
        // from the first grievance.
        ShadowToast.reset();
        click(form, R.id.btn_submit_grievance);
        assertEquals("attach image", ShadowToast.getTextOfLatestToast());
        pick(home, form, "receipt.png");
        assertEquals("Grievance registered. Your request id is G1002.", message(clickForDialog(form, R.id.btn_submit_grievance)));
        confirm();
        waitFor(() -> list.getAdapter().getCount() == 2);

        // register new, then another screen picked before the categories come
        Session.leaveBeforeReply(home, () -> home.findViewById(R.id.btn_reg_new).performClick(), R.id.nav_download_receipt);
    }

    /** The attachment link, FilePickerActivity asked for the accepted types, and the picked file handed back. */
    static Dialog pick(Activity home, Dialog form, String name) throws Exception {
        // Kept so the return value can tell whether the pick opened a new dialog.
        Dialog before = latest();
        click(form, R.id.ll_attach_file);
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(FilePickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals("pdf,jpg,png,jpeg", picker.intent.getStringExtra("accepted_file_extensions_comma_separted"));
        // A real file is written in the app's files directory, so the path handed back exists when
        // the form reads it.
        File file = new File(home.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("receipt".getBytes());
        }
        // The result is delivered against the picker's own intent, with the file's path in the
        // file_path extra.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("file_path", file.getPath()));
        shadowOf(Looper.getMainLooper()).idle();
        // The result is the refusal dialog when the type was rejected, or null when no new dialog
        // appeared.
        return latest() != before ? latest() : null;
    }
}
