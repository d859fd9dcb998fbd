/*
 * Hosts a multi-step request flow. onCreate puts ConnectionRequestFragment into the container and,
 * on Android 6.0 and later, asks for camera permission with request code 2. updateStepper marks
 * one of eight step icons as completed; the step number comes from whoever calls it.
 */
package com.tcs.djb.mob.activity;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import app.billing.ui.ConnectionRequestFragment;
import app.ui.binding.NewConnectionBinding;

import com.tcs.djb.mseva.R;

public class NewConnectionActivity extends AppCompatActivity {
	private NewConnectionBinding binding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        binding = NewConnectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());		
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(binding.container.getId(), ConnectionRequestFragment.newInstance());
		transaction.commit();
		// The permission request runs after the fragment commit and does not wait for it; the
		// result is not handled here.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			requestPermissions(new String[]{Manifest.permission.CAMERA}, 2);
		}
	}
	
	//To update stepper
	public void updateStepper(int step)
	{
		ImageView stepIcon = null;
		// Steps outside 1 to 8 return without changing anything; for example, 0 or 9 do nothing.
		// Icons are only ever set to completed, never reset.
		switch(step)
		{
			case 1: stepIcon = binding.stepIcon1; break;
			case 2: stepIcon = binding.stepIcon2; break;
			case 3: stepIcon = binding.stepIcon3; break;
			case 4: stepIcon = binding.stepIcon4; break;
			case 5: stepIcon = binding.stepIcon5; break;
			case 6: stepIcon = binding.stepIcon6; break;
			case 7: stepIcon = binding.stepIcon7; break;
			case 8: stepIcon = binding.stepIcon8; break;
			default: return;
		}
		
		stepIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_completed));
	}
}
