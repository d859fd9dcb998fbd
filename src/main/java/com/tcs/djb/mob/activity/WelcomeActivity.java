/*
 * Runs the splash startup sequence. A background thread raises a shared counter in AppGlobals by
 * 10 every 200 ms and runs one step at each of the values 10 (root check), 20 (device id), 30
 * (first-run key and storage folders) and 40 (settings read). Each new value is posted to the
 * progress bar through a main-thread Handler. Any step may finish the activity, and at 100 the
 * thread opens LoginActivity only if the activity is not finishing. Separately, onCreate asks
 * Firebase for the instance id.
 */
package com.tcs.djb.mob.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import common.text.random.generator.RandomStringGenerator;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.tcs.djb.mob.db.AppDatabase;
import com.tcs.djb.mob.utils.AppUtils;
import com.tcs.djb.mob.utils.AppGlobals;
import com.tcs.djb.mob.utils.MapCache;
import com.tcs.djb.mseva.R;

import java.io.File;

public class WelcomeActivity extends Activity {

    /**
     * Created while the activity is constructed on the main thread, so the runnables posted from
     * the worker thread update the ProgressBar on the UI thread.
     */
    private final Handler handler = new Handler();
    private ProgressBar progressBar;

    private void createAppDirectories() {
        // The first-run result is stored globally. Only on a first run is a key generated, with
        // rules asking for 2 digits, 2 lowercase, 2 uppercase and 1 special character. The key is
        // written only when it is not blank.
        AppGlobals.setFirstRun(AppUtils.isApplicationRunningForFirstTime(this));
        if (AppGlobals.isFirstRun()) {
            RandomStringGenerator generator = new RandomStringGenerator();
            RandomStringGenerator.CharacterRule[] rules = new RandomStringGenerator.CharacterRule[]{
                    new RandomStringGenerator.CharacterRule(RandomStringGenerator.DIGITS, 2),
                    new RandomStringGenerator.CharacterRule(RandomStringGenerator.LOWER_CASE, 2),
                    new RandomStringGenerator.CharacterRule(RandomStringGenerator.UPPER_CASE, 2),
                    new RandomStringGenerator.CharacterRule(RandomStringGenerator.SPECIAL_CHARS, 1)};
            String dbKey = generator.generate(rules);
            if (dbKey != null && !"".equals(dbKey.trim())) {
                AppUtils.writeProps(WelcomeActivity.this, "", dbKey);
            }
            File dirs = new File(Environment.getExternalStorageDirectory() + "/djb/");
            dirs.mkdirs();
            dirs = new File(Environment.getExternalStorageDirectory() + "/djb/images/");
            dirs.mkdirs();
        }
    }

    private void exitIfRooted() {
        if (AppUtils.isRooted()) {
            // finish() only marks the activity as finishing. The worker loop keeps counting, but
            // the isFinishing check at the end stops it from opening login.
            this.finish();
        }
    }

    private void navigateToLogin() {
        try {
            // The database object is created once and kept in AppGlobals. Failures here or in
            // MapCache.refreshMap are swallowed, and login opens anyway.
            if (AppGlobals.getDjbTrnMngr() == null)
                AppGlobals.setDjbTrnMngr(new AppDatabase(this));
            MapCache.refreshMap();
        } catch (Exception e) {
        }
        Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
        intent.putExtra("LoginStatus", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        WelcomeActivity.this.finish();
        startActivity(intent);
    }

    private void readSettings() {
        try {
            boolean isPropsRead = AppUtils.readProps(WelcomeActivity.this);
            if (!isPropsRead) {
                // This runs on the worker thread, so the toast is posted to the UI thread before
                // finishing.
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(WelcomeActivity.this, "Error reading settings file.", Toast.LENGTH_LONG).show();
                    }
                });
                this.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadDeviceId() {
        AppGlobals.setDeviceId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_layout);

        progressBar = (ProgressBar) findViewById(R.id.progressBarWelcome);
        AppGlobals.setProgress(0);
        new Thread(new Runnable() {
            private int advanceStartup() {
                // The counter starts at 0, so the first pass runs no step and returns 10. The next
                // pass sees 10, runs exitIfRooted and returns 20. Steps therefore run on passes 2
                // to 5, and the ten passes take about 2 seconds.
                switch (AppGlobals.getProgress()) {
                    case 10:
                        exitIfRooted();
                        break;
                    case 20:
                        loadDeviceId();
                        break;
                    case 30:
                        createAppDirectories();
                        break;
                    case 40:
                        readSettings();
                        break;
                }
                AppGlobals.setProgress(AppGlobals.getProgress() + 10);
                return AppGlobals.getProgress();
            }

            public void run() {
                // Start lengthy operation in a background thread
                while (AppGlobals.getProgress() < 100) {
                    AppGlobals.setProgress(advanceStartup());
                    // Update the progress bar
                    handler.post(new Runnable() {
                        public void run() {
                            progressBar.setProgress(AppGlobals.getProgress());
                        }
                    });
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Checked once, after the counter reaches 100, so a finish from any earlier step
                // prevents navigation.
                if (!isFinishing()) navigateToLogin();
            }
        }).start();
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            // A failure is only logged, and startup is not affected.
                            Log.w("ContentValues", "getInstanceId failed", task.getException());
                            return;
                        }
                        // Get new Instance ID token
                        task.getResult().getToken();
                    }
                });

    }

}
