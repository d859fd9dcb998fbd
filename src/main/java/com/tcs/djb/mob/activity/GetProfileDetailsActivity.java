/*
 * Shows the profile-update screen when AppGlobals already holds a profile with a non-empty email;
 * otherwise it only shows a dialog asking the user to try again. Back navigation always returns to
 * HomeActivity as logged in.
 */
package com.tcs.djb.mob.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.billing.ui.UpdateProfileFragment;

import com.tcs.djb.mob.utils.AppGlobals;
import com.tcs.djb.mob.utils.AppUtils;
import com.tcs.djb.mseva.R;

public class GetProfileDetailsActivity extends Activity {

	@Override
	public void onBackPressed() {

		try {
			Intent intent = new Intent(GetProfileDetailsActivity.this, HomeActivity.class);
			intent.putExtra("LoginStatus", true);
			// CLEAR_TOP brings back a HomeActivity already in the task instead of stacking a new
			// one, and finish() then removes this screen.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		} catch (Exception e) {

			e.printStackTrace();
			Toast.makeText(GetProfileDetailsActivity.this, "Some Error Occured. Please try After sometime", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_layout);
		AppGlobals.setLoggedIn(true);

		// Any extras overwrite the flag set just above. A bundle without "LoginStatus" gives
		// false, because Bundle.getBoolean defaults to false.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			AppGlobals.setLoggedIn(bundle.getBoolean("LoginStatus"));
		}

		// A null bean, a null email and an empty email all lead to the dialog, which leaves the
		// content frame without a fragment.
		if (AppGlobals.getProfileDetailsBean() != null && AppGlobals.getProfileDetailsBean().getEmail() != null && AppGlobals.getProfileDetailsBean().getEmail().length() != 0) {
			getFragmentManager().beginTransaction().replace(R.id.content_frame, new UpdateProfileFragment(), "MY_FRAGMENT").commit();
		} else {
			AppUtils.showDialog(GetProfileDetailsActivity.this, "Profile Details is not fetched. Please try again.");
		}
	}

	@Override
	public void onPause() {

		super.onPause();
	}

	@Override
	public void onResume() {

		super.onResume();
	}
}
