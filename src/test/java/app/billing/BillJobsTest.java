/*
 * Drives the billing screens in Robolectric against a backend stub that is started before and
 * stopped after each test. The first test walks one KNo from login through meter-read download,
 * photo and crop, bill generation, download and preview, checking screens, messages, stored rows
 * and the globals in AppGlobals. The second test calls the meter-read task's completion step
 * directly with hand-written replies. The steps run in order and share state: the stored read, the
 * photo path and the generated bill carry from one step to the next.
 */
package app.billing;

import static com.tcs.djb.mob.TestLogin.waitFor;
import static app.billing.Session.click;
import static app.billing.Session.clickForDialog;
import static app.billing.Session.confirm;
import static app.billing.Session.latest;
import static app.billing.Session.message;
import static app.billing.Session.menu;
import static com.tcs.djb.mob.TestLogin.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import app.billing.task.MeterReadDownloadTask;
import app.common.PageTitles;
import com.tcs.djb.mob.TestLogin;
import com.tcs.djb.mob.activity.DownloadBillActivity;
import com.tcs.djb.mob.activity.HomeActivity;
import com.tcs.djb.mob.beans.dynamicdata.ClientKNoMapping;
import com.tcs.djb.mob.beans.dynamicdata.MeterReadBean;
import com.tcs.djb.mob.db.AppDatabase;
import com.tcs.djb.mob.utils.AppGlobals;
import com.tcs.djb.mseva.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

import stub.BackendStub;

/** Meter-read download, meter photo and crop, the bill generated with its checks, the bill and its download (also from the drawer), bill preview (its 30-day projection, left before its reply), a read without a bill round. */
@RunWith(RobolectricTestRunner.class)
public class BillJobsTest {
    BackendStub backend;

    @Before public void start() { backend = BackendStub.start(); }
    @After public void stop() { backend.stop(); }

    /**
     * A fragment counts as shown only if it is attached under that tag and currently visible. A
     * tag that was never added gives false.
     */
    static boolean showing(Activity activity, String tag) {
        Fragment fragment = activity.getFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isVisible();
    }

    @Test
    public void readPhotoGenerateShowAndDownloadBill() throws Exception {
        HomeActivity first = Session.login(backend, "2345678901");
        menu(first, R.id.nav_gen_bill);
        // The wait shows that the first tap leads to a read being stored for this KNo. Only the
        // second tap is checked to show the generate form.
        waitFor(() -> !AppGlobals.getDjbTrnMngr().getMeterReadData("2345678901").isEmpty());
        menu(first, R.id.nav_gen_bill);
        assertTrue(showing(first, "FragmentGenerateBill"));

        // the stored read's round runs out under the form: a new read is downloaded and the screen restarts on the form
        MeterReadBean stored = AppGlobals.getDjbTrnMngr().getMeterReadData("2345678901").get(0);
        // The read is deleted and reinserted so that the stored row, not just this object, carries
        // the past expiry date.
        stored.setBillRndExpDt("01/01/2020");
        AppGlobals.getDjbTrnMngr().deleteMeterReadData("2345678901");
        AppGlobals.getDjbTrnMngr().insertMeterReadData(stored);
        menu(first, R.id.nav_gen_bill);
        // The new HomeActivity is built from the intent that the first one started, which is then
        // finishing.
        HomeActivity home = TestLogin.open(HomeActivity.class, TestLogin.nextStarted(first));
        assertTrue(first.isFinishing());
        assertTrue(showing(home, "FragmentGenerateBill"));
        assertEquals("2345678901", ((TextView) home.findViewById(R.id.textViewKNo)).getText().toString());
        assertNotEquals("01/01/2020", AppGlobals.getMeterReadBean().getBillRndExpDt());
        // The shown previous read is 5400. The 5500 typed later is 100 units above it, which
        // matches the consumption of "100" checked after generation.
        assertEquals("5400", ((TextView) home.findViewById(R.id.actualPreviousMeterReads)).getText().toString());

        // no photo yet
        type(home, R.id.currentMeterRead, "5500");
        assertEquals("Image of the Meter Read is Mandatory, Please capture the Image to Proceed.",
                message(clickForDialog(home, R.id.btnGenBill)));

        // the camera writes its picture where the intent says, then the crop
        click(home, R.id.captureImageButton);
        ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        try (FileOutputStream out = new FileOutputStream(PageTitles.tempImagePath)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The JPEG is written before the result is delivered, so the file exists when the activity
        // handles RESULT_OK. Idling the main looper then runs the work the result posted.
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        click(home, R.id.mainActionCrop);
        // The crop returns to the form only after its work completes, so this waits instead of
        // asserting at once.
        waitFor(() -> showing(home, "FragmentGenerateBill"));
        assertEquals(PageTitles.tempImagePath, AppGlobals.getPhotoPath());

        // a reading below the last one is refused, then the bill is previewed, confirmed and generated
        type(home, R.id.currentMeterRead, "5300");
        click(home, R.id.btnGenBill);
        // 5300 is below 5400, so the refusal appears as the field's error, not as a dialog.
        assertEquals("Current Meter Read should be greater than Last Actual Meter Read.",
                ((EditText) home.findViewById(R.id.currentMeterRead)).getError().toString());
        type(home, R.id.currentMeterRead, "5500");
        clickForDialog(home, R.id.btnGenBill).findViewById(R.id.yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm();
        // The bill id is filled after the reply arrives, so the wait needs both the fragment and a
        // non-empty id.
        waitFor(() -> showing(home, "FragmentGeneratedBill") && ((TextView) home.findViewById(R.id.billId)).length() > 0);
        assertEquals("100", ((TextView) home.findViewById(R.id.consumption)).getText().toString());
        String billId = ((TextView) home.findViewById(R.id.billId)).getText().toString();
        assertEquals(billId, AppGlobals.getDjbTrnMngr().getBillDetails("2345678901").getBillId());

        // the bill's download opens its URL
        clickForDialog(home, R.id.downloadButton);
        confirm();
        Intent download = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().contains("billId=" + billId));
        // the drawer's "download bill" hands the same bill to the download
        menu(home, R.id.nav_download_bill);
        // The download screen is opened from the intent the drawer started. It in turn starts a
        // view intent whose URL carries the same bill id.
        Activity downloadBill = TestLogin.open(DownloadBillActivity.class, shadowOf(home).getNextStartedActivity());
        assertTrue(shadowOf(downloadBill).getNextStartedActivity().getDataString().contains("billId=" + billId));

        // preview: a lower reading is refused; its "generate bill" leads to the generate screen, which refuses a second bill
        menu(home, R.id.nav_pre_view_bill);
        type(home, R.id.et_current_reading, "5300");
        click(home, R.id.btn_preview);
        // On the preview screen a lower reading is refused with a toast rather than a field error.
        assertEquals("Current reading should be greater then previous reading", ShadowToast.getTextOfLatestToast());
        // fewer units than days since the last read still project over 20 units a month: the server's amounts show
        String last = ((TextView) home.findViewById(R.id.tv_previous_reading)).getText().toString();
        // The day count runs from the tv_date date (dd/MM/yyyy) to now, truncated to whole days.
        long days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis()
                - new SimpleDateFormat("dd/MM/yyyy").parse(((TextView) home.findViewById(R.id.tv_date)).getText().toString()).getTime());
        // Typing last + days - 1 makes the units one fewer than the days.
        type(home, R.id.et_current_reading, String.valueOf(Integer.parseInt(last) + days - 1));
        Dialog projected = clickForDialog(home, R.id.btn_preview);
        // The expected amount is (days - 1) × 12 with ".00" and a newline. For example, with 31
        // days the typed reading is last + 30 and the label starts "Current Bill Amount : Rs.
        // 360.00".
        assertTrue(((TextView) projected.findViewById(R.id.dialogLabel)).getText().toString().startsWith("Current Bill Amount : Rs. " + (days - 1) * 12 + ".00\n"));
        projected.dismiss();
        // the preview left before its reply comes
        Session.leaveBeforeReply(home, () -> home.findViewById(R.id.btn_preview).performClick(), R.id.nav_pre_view_bill);
        type(home, R.id.et_current_reading, "6000");
        Dialog preview = clickForDialog(home, R.id.btn_preview);
        assertTrue(((TextView) preview.findViewById(R.id.dialogLabel)).getText().toString().startsWith("Current Bill Amount : Rs."));
        // "yes" on the preview dialog leads to the generate form, checked next.
        preview.findViewById(R.id.yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(showing(home, "FragmentGenerateBill"));
        // A bill was already generated for this read's round, so a second attempt is refused.
        assertEquals("Bill can be generated only once during Bill Round.", message(clickForDialog(home, R.id.btnGenBill)));

        // a read without a bill round, the cropped photo still kept: the generate screen says so
        AppGlobals.getMeterReadBean().setBillRnd("");
        menu(home, R.id.nav_pre_view_bill);
        type(home, R.id.et_current_reading, "6000");
        clickForDialog(home, R.id.btn_preview).findViewById(R.id.yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Unable to fetch data from server. Please try again.", message(latest()));
    }

    /** The meter-read task given a reply, as its request would leave it. */
    static void meterReadReply(Activity activity, String reply) throws Exception {
        AppGlobals.setReceivedMsg(reply);
        // The task's completion step is reached by reflection and given true, with the reply
        // placed in AppGlobals first, so the reply is parsed without any request being made.
        Method done = MeterReadDownloadTask.class.getDeclaredMethod("onPostExecute", Boolean.class);
        done.setAccessible(true);
        done.invoke(new MeterReadDownloadTask(activity), true);
    }

    @Test
    public void meterReadWithAShortConfigIsStoredAndOneWithNoStatusIsPassedOver() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A fresh database and a mapping carrying the KNo are set first, because the stored read
        // is looked up under this KNo afterwards.
        AppGlobals.setDjbTrnMngr(new AppDatabase(activity));
        ClientKNoMapping mapping = new ClientKNoMapping();
        mapping.setKno("2345678901");
        AppGlobals.setClientKNoMapping(mapping);
        // The config "x=3;y=" gives X "3" and Y "", while Z, absent from it, stays null. The read
        // with round R1 is also stored.
        meterReadReply(activity, "{\"MeterReadDetails\":{\"status\":\"S\",\"billRnd\":\"R1\",\"cat\":\"CAT II\",\"config\":\"x=3;y=\"}}");
        assertEquals("3", AppGlobals.getMeterReadBean().getX());
        assertEquals("", AppGlobals.getMeterReadBean().getY());
        assertNull(AppGlobals.getMeterReadBean().getZ());
        assertEquals("R1", AppGlobals.getDjbTrnMngr().getMeterReadData("2345678901").get(0).getBillRnd());

        // A reply without a status is passed over: the bean still holds round R1 from the previous
        // reply.
        meterReadReply(activity, "{\"MeterReadDetails\":{\"msg\":\"\"}}");
        assertEquals("R1", AppGlobals.getMeterReadBean().getBillRnd());
    }
}
