package com.tcs.djb.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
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

/** The start: the launcher screen, its billing button, the startup screen and the login it opens, a PNG of each. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    static BackendStub backend;

    @BeforeClass public static void startBackend() throws Exception { backend = BackendStub.start(); }
    @AfterClass public static void stopBackend() { backend.stop(); }

    /** Idles the main looper until the screen asks for the next one (its worker threads post their results). */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    public static void snap(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void launcherOpensBillingWelcomeAndLogin() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // as on a device
        WebViewHomeActivity home = Robolectric.buildActivity(WebViewHomeActivity.class).setup().get();
        snap(home, "1-web-home");
        home.findViewById(R.id.btnGoToBilling).performClick();
        Intent welcomeIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcomeIntent.getComponent().getClassName());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent).setup().get();
        snap(welcome, "2-welcome");
        Intent loginIntent = nextStarted(welcome);
        assertNotNull(loginIntent);
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        snap(login, "3-login");
        assertNotNull(login.findViewById(R.id.register));
    }
}
