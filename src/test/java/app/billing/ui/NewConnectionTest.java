/*
 * Runs NewConnectionActivity twice, once per applicant, through every step. Every AsyncTask is
 * routed to one background thread, so settle can tell when work is done and db can run Room
 * queries off the main thread. Each step is filled, saved, its next fragment checked, and the Room
 * row compared by reflected getters. Each fragment is then shown again and its form compared to
 * the same values. Finally the activity is recreated while a step's load or save is held back.
 */
package app.billing.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tcs.djb.mob.activity.NewConnectionActivity;
import com.tcs.djb.mob.db.AppDataBase;
import com.tcs.djb.mob.db.ApplicantDetailsEntity;
import com.tcs.djb.mob.db.AuthDetails2;
import com.tcs.djb.mob.db.DataAccessor;
import com.tcs.djb.mseva.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

/**
 * The eight-step new-connection form, from its launcher entry, for two applicants: the first
 * cancels the photo pick, then takes its photo and the water receipt's with the camera; the second
 * picks its photo. Each step's form is checked in the Room database after "save and next", and
 * again in the form when the step is opened anew. Pairs are "RoomColumn:viewId"; a text view gets
 * viewId + pass, a check box alternates on and off. Last, the screen turns while each step loads
 * and while it saves.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewConnectionTest {
    /**
     * A single thread serves both the AsyncTasks and the Room queries, so they run in submission
     * order, and the blocking job in turnWhile delays everything behind it.
     */
    private static final ExecutorService POOL = Executors.newSingleThreadExecutor();
    /**
     * Counts tasks submitted but not yet finished; settle returns only when it is zero.
     */
    private static final AtomicInteger PENDING = new AtomicInteger();
    private ActivityController<NewConnectionActivity> controller;
    private NewConnectionActivity activity;
    /**
     * The applicant index, 0 or 1, from which fill and check derive every expected value.
     */
    private int pass;

    @Test
    public void twoApplicantsGoThroughAllStepsAndGetTheirFormsBack() throws Exception {
        // Each task is wrapped so that PENDING goes back down even if the task throws.
        ShadowPausedAsyncTask.overrideExecutor(r -> {
            PENDING.incrementAndGet();
            POOL.execute(() -> { try { r.run(); } finally { PENDING.decrementAndGet(); } });
        });
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.tcs.djb.mseva", NewConnectionActivity.class.getName());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 2 by 2 PNG gives the picked file decodable bytes to compare with the copy kept in
        // user_pic.
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        byte[] photo = png.toByteArray();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        for (pass = 0; pass < 2; pass++) {
            controller = Robolectric.buildActivity(NewConnectionActivity.class, launcher).setup();
            activity = controller.get();
            assertNotNull(activity.getPackageManager().resolveActivity(launcher, 0));
            settle();
            DataAccessor dao = AppDataBase.getInstance(activity).getApplicantDao();

            click("btnSelectImg");
            ShadowDialog.getLatestDialog().findViewById(R.id.btnGallery).performClick();
            File picked = File.createTempFile("pick", ".jpg");
            if (pass == 1) { // a pick whose file is gone by then keeps no bytes
                shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                        Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picked.getPath() + ".gone"))));
                settle();
                assertEquals(0, new File(activity.getFilesDir(), "user_pic").length());
                click("btnSelectImg");
                ShadowDialog.getLatestDialog().findViewById(R.id.btnGallery).performClick();
            }
            Files.write(picked.toPath(), photo);
            // On the first pass the pick is cancelled with no data, so no picture file may appear.
            // On the second pass the real file is returned and its bytes must be copied unchanged.
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                    pass == 0 ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                    pass == 0 ? null : new Intent().setData(Uri.fromFile(picked)));
            settle();
            File userPic = new File(activity.getFilesDir(), "user_pic");
            if (pass == 0) assertFalse(userPic.exists());
            else assertArrayEquals(photo, Files.readAllBytes(userPic.toPath()));
            if (pass == 0) capture("btnSelectImg", "ivUser", "user_pic");
            String[] s1 = {"RequestType:spReqType", "FirstName:tvFirstName", "MiddleName:tvMiddleName",
                    "LastName:tvLastName", "EmailId:tvEmail", "MobileNum:tvMobile", "HomeTel:tvHomeTel"};
            fill(s1);
            // These two are set outside fill, so the connection type differs per applicant and the
            // purpose has a fixed value.
            text("spConnType").setText(pass == 0 ? "Normal Connection" : "Temporary Connection");
            text("spPurpose").setText("Circus");
            save(PropertyDetailsFragment.class);
            ApplicantDetailsEntity applicant = db(dao::getApplicantDetails);
            check(applicant, s1);
            // The saved purpose is expected to be empty with Normal Connection and kept with
            // Temporary Connection.
            assertEquals(pass == 0 ? "" : "Circus", applicant.getPurpose());

            String[] s2 = {"PinCode:tvPinCode", "Locality:spLocality", "SubLocality:spSubLocality",
                    "HouseNum:tvHouseNum", "RoadNum:tvRoadNum", "SubLocality1:tvSubLocality1",
                    "SubLocality2:tvSubLocality2", "SubColony:tvSubColony", "Village:tvVillage",
                    "KhasraNum:tvKhasraNum", "SocietyName:tvSocietyName", "JJRColony:chkJJRColony"};
            fill(s2);
            save(ConnectionFormFragment.class);
            check(db(dao::getReceiptDetails), s2);

            String[] s3 = {"Water:chkWater", "Sewerage:chkSewer", "Commercial:chkCommercial",
                    "PropertyType:spPropertyType", "UrbanRuralType:spUrType", "BedsNum:tvNumOfBeds",
                    "BuiltArea:tvBuiltUpArea", "FloorNum:tvNumOfFloors", "CommReceipt:tvCommRecId",
                    "WaterConnType:spWaterConnType", "WaterConnUse:spWaterConnUse"};
            fill(s3);
            if (pass == 0) capture("btnWaterRecImg", "ivWaterRecId", "water_rec_image");
            save(ConnectionDetailsFragment.class);
            check(db(dao::getMeterReadDownload), s3);

            click("chkBillingAddress"); // same as the property address
            // With no row, check reads the screen: ticking the box must copy the step-two values
            // into this step's fields, which use the same view ids.
            check(null, s2);
            save(PersonalInfoFragment.class);
            check(db(dao::getBillDetails), s2);

            String[] s5 = {"ZroLocation:spZroLocation", "ModeOfPayment:spModeOfPayment",
                    "ChildNum:tvNumOfChilds", "AdultNum:tvNumOfAdults", "ChkEmailSMS:chkEmailSMS",
                    "ChkPaperSMS:chkPaperSMS"};
            fill(s5);
            save(ConnectionInfoFragment.class);
            check(db(dao::getMeterReading), s5);

            String[] s6 = pass == 0 ? new String[] {"GovEmp:rbOtherGov", "OrgName:tvOrgName"}
                    : new String[] {"GovEmp:rbOtherGov", "EmpId:tvEmpId", "RetireDate:tvRetirementDate",
                    "OfcNameAddress:tvOfcName"};
            // Only the second applicant clicks rbDjb before filling, and each pass fills and
            // checks its own set of fields.
            if (pass == 1) click("rbDjb");
            fill(s6);
            save(SubmitFragment.class);
            check(db(dao::getProfileDetails), s6);

            // The step after the sixth is saved with no input and leads to the last fragment;
            // saving that fragment below leaves it in place.
            save(ApplicantDetailsFragment.class);

            String[] s8 = {"BankName:tvBankName", "BranchName:tvBranchName", "IfscCode:tvIfsc",
                    "AccNum:tvAccNum", "Accepted:chkTerms",
                    pass == 0 ? "SahayakName:tvSahayakName" : "SubmittedBy:spSubmittedBy"};
            fill(s8);
            if (pass == 0) text("spSubmittedBy").setText("M Sahayak");
            save(ApplicantDetailsFragment.class);
            AuthDetails2 bank = db(dao::getAuthDetails);
            check(bank, s8);
            // On the first pass spSubmittedBy was set directly; on the second, fill gave it its id
            // plus pass, which is spSubmittedBy1.
            assertEquals(pass == 0 ? "M Sahayak" : "spSubmittedBy1", bank.getSubmittedBy());
            // All eight step icons must show the completed drawable after the last save.
            for (int step = 1; step <= 8; step++) {
                ImageView icon = (ImageView) view("ivStep" + step);
                assertEquals(R.drawable.ic_completed, shadowOf(icon.getDrawable()).getCreatedFromResId());
            }

            // Each fragment is paired with the pairs its form shows, and, where the step takes a
            // photo, with the image view that must still show it. The billing step shows the s2
            // values it copied.
            Object[][] steps = {{new ConnectionRequestFragment(), s1, "ivUser"}, {new PropertyDetailsFragment(), s2},
                    {new ConnectionFormFragment(), s3, "ivWaterRecId"}, {new ConnectionDetailsFragment(), s2},
                    {new PersonalInfoFragment(), s5}, {new ConnectionInfoFragment(), s6},
                    {new ApplicantDetailsFragment(), s8}};
            for (Object[] step : steps) {
                activity.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, (Fragment) step[0]).commit();
                // Settling lets each fragment's load task restore its saved row before the form is
                // read.
                settle();
                check(null, (String[]) step[1]);
                if (step.length > 2) assertNotNull(((ImageView) view((String) step[2])).getDrawable()); // the kept photo
            }
            assertEquals(pass == 0 ? "M Sahayak" : "spSubmittedBy1", text("spSubmittedBy").getText().toString());
        }
        // After both applicants, the screen is turned in each step during its load and during its
        // save. There is no assertion here, so the test only needs the late results not to throw.
        for (Supplier<Fragment> step : Arrays.<Supplier<Fragment>>asList(ConnectionRequestFragment::new,
                PropertyDetailsFragment::new, ConnectionFormFragment::new, ConnectionDetailsFragment::new,
                PersonalInfoFragment::new, ConnectionInfoFragment::new, ApplicantDetailsFragment::new)) {
            turnWhile(() -> show(step.get()));
            // Shown again on the recreated activity and settled, so the save below starts from a
            // loaded form.
            show(step.get());
            settle();
            turnWhile(() -> view("btnSaveNext").performClick());
        }
    }

    /** Turns the screen while the task that start sets off waits; its result then finds its fragment gone. */
    private void turnWhile(Runnable start) throws InterruptedException {
        CountDownLatch hold = new CountDownLatch(1);
        // This job occupies the only pool thread, so the task that start submits waits behind it
        // until the latch opens.
        POOL.execute(() -> { try { hold.await(); } catch (InterruptedException e) { } });
        start.run();
        // recreate rebuilds the activity, and the field is pointed at the new instance so later
        // lookups use it.
        activity = controller.recreate().get();
        hold.countDown();
        settle();
    }

    private void show(Fragment step) {
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, step).commitNow();
    }

    /** The camera option of the image button: its photo (the Bitmap extra "data") is shown and kept in the file. */
    private void capture(String button, String image, String file) throws InterruptedException {
        click(button);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCamera).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888)));
        settle();
        assertNotNull(((ImageView) view(image)).getDrawable());
        // A width of 4 decoded from the kept file ties it to the 4 by 3 bitmap from the camera
        // result.
        assertEquals(4, BitmapFactory.decodeFile(new File(activity.getFilesDir(), file).getPath()).getWidth());
    }

    /** Runs the main looper until no AsyncTask is left and nothing more is posted. */
    private void settle() throws InterruptedException {
        // Up to 1000 rounds with a 5 ms sleep, about five seconds, before the test fails.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Both conditions are needed, because a task can finish after the looper has gone idle
            // and then post its result.
            if (PENDING.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) return;
            Thread.sleep(5);
        }
        fail("the form did not settle");
    }

    /** Room refuses queries on the main thread. */
    private <T> T db(Callable<T> query) throws Exception {
        // The query goes to the same pool as the tasks, so it runs only after any save still
        // queued there.
        return POOL.submit(query).get();
    }

    private View view(String id) {
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", "com.tcs.djb.mseva"));
    }

    private TextView text(String id) {
        return (TextView) view(id);
    }

    private void click(String id) throws InterruptedException {
        view(id).performClick();
        settle();
    }

    private void save(Class<?> next) throws InterruptedException {
        click("btnSaveNext");
        // The fragment now in the container shows whether the save moved on to the expected step.
        assertEquals(next, activity.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
    }

    private void fill(String[] pairs) {
        for (int i = 0; i < pairs.length; i++) {
            String id = pairs[i].split(":")[1];
            // Check boxes alternate by index plus pass: JJRColony, index 11 in s2, is off on pass
            // 0 and on on pass 1. Any other view gets its id plus pass, such as tvPinCode0.
            if (view(id) instanceof CompoundButton) ((CompoundButton) view(id)).setChecked((pass + i) % 2 == 0);
            else text(id).setText(id + pass);
        }
    }

    /** Checks the saved row, or with no row the form on screen. */
    private void check(Object row, String[] pairs) throws Exception {
        for (int i = 0; i < pairs.length; i++) {
            String[] pair = pairs[i].split(":");
            // With a row, the first public method whose whole name is get or is followed by the
            // column, such as getFirstName or isWater, is invoked. Without a row, the check box
            // state or the view's text is read instead.
            Object actual = row != null ? Arrays.stream(row.getClass().getMethods())
                    .filter(m -> m.getName().matches("(get|is)" + pair[0])).findFirst().get().invoke(row)
                    : view(pair[1]) instanceof CompoundButton ? ((CompoundButton) view(pair[1])).isChecked()
                    : text(pair[1]).getText().toString();
            // Expected values mirror fill: a Boolean must equal (pass + i) % 2 == 0, and anything
            // else must be the view id plus pass. The view id doubles as the failure message.
            assertEquals(pair[1], actual instanceof Boolean ? (Object) ((pass + i) % 2 == 0) : pair[1] + pass, actual);
        }
    }
}
