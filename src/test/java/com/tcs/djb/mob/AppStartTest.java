/*
 * Walks the app's start as a user would: from the launcher activity, through its billing button,
 * to the startup screen, and then to the login screen that screen opens. A PNG of each window is
 * saved under target/screens. The backend stub runs for the whole class. NATIVE graphics mode is
 * what lets the views really draw into a bitmap.
 */
package com.tcs.djb.mob;

import static com.tcs.djb.mob.TestLogin.nextStarted;
import static com.tcs.djb.mob.TestLogin.open;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import com.tcs.djb.mob.activity.LoginActivity;
import com.tcs.djb.mob.activity.WebViewHomeActivity;
import com.tcs.djb.mob.activity.WelcomeActivity;
import com.tcs.djb.mseva.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import stub.BackendStub;

/** The start (README): the launcher screen, its billing button, the startup screen and the login it opens, a PNG of each in target/screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    /**
     * Shared by the class: started before the first test and stopped after the last.
     */
    static BackendStub backend;

    @BeforeClass public static void startBackend() { backend = BackendStub.start(); }
    @AfterClass public static void stopBackend() { backend.stop(); }

    static void snap(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The size is clamped to at least 1x1 because createBitmap rejects a zero width or height,
        // which a view not yet laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // mkdirs creates target/screens and any missing parent, and does nothing if they exist.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            // The quality of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void launcherOpensBillingWelcomeAndLogin() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // as on a device
        // The storage state is set before this line because setup runs the launcher's startup
        // during buildActivity.
        WebViewHomeActivity home = Robolectric.buildActivity(WebViewHomeActivity.class).setup().get();
        snap(home, "1-web-home");
        home.findViewById(R.id.btnGoToBilling).performClick();
        // open first checks that the intent names WelcomeActivity, then builds that screen from
        // it.
        WelcomeActivity welcome = open(WelcomeActivity.class, shadowOf(home).getNextStartedActivity());
        snap(welcome, "2-welcome");
        // nextStarted idles the looper until the startup screen has started an app screen, since
        // login does not start at once.
        LoginActivity login = open(LoginActivity.class, nextStarted(welcome));
        snap(login, "3-login");
        // Reaching login is confirmed by its K No field being visible.
        assertTrue(login.findViewById(R.id.kNoEditText).isShown());
    }
}
