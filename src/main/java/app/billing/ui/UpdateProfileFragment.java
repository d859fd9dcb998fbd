/*
 * Builds a profile update screen with email and mobile fields prefilled from the profile bean in
 * AppGlobals. The screen is built only when that bean has a non-empty email. One fragment object
 * is shared through a static field. Clicks on the update button go to the activity's
 * BillController and touches go to PressScaleTouchListener. Each field shows a hint as an error
 * with a bulb icon while focused, any setup exception is swallowed, and the view held in rootView
 * is returned.
 */
package app.billing.ui;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.tcs.djb.mob.utils.AppGlobals;
import com.tcs.djb.mob.utils.AppUtils;
import com.tcs.djb.mob.utils.BillController;
import com.tcs.djb.mob.utils.PressScaleTouchListener;
import com.tcs.djb.mseva.R;

public class UpdateProfileFragment extends Fragment{

	/**
	 * Set once by newInstance and then reused, so rootView and the fragment's state carry over
	 * between uses.
	 */
	private static UpdateProfileFragment instance = null;
	private View rootView;
	
	public static UpdateProfileFragment newInstance() {
		try
		{
		if(instance == null){
			instance = new UpdateProfileFragment();
		}
		
		}catch(Exception e){}
		return instance;
	}

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		try
		{
		// This check does not trim, but the prefill below does. An email of two spaces passes
		// here, is then trimmed to empty, and the field is set to "".
		if(AppGlobals.getProfileDetailsBean()!=null && AppGlobals.getProfileDetailsBean().getEmail()!=null && 
				AppGlobals.getProfileDetailsBean().getEmail().length()!=0){
		rootView = inflater.inflate(R.layout.updateprofile, container, false);
		
		//Button Setup Start		
		Button updateProfileButton = (Button) rootView.findViewById(R.id.updateProfile);
		//Setting up the onClick Listener and onTouch Listener
		
		updateProfileButton.setOnClickListener(BillController.instance(getActivity()));
		// Clicks and touches go to separate shared handlers, so pressing the button runs both the
		// touch handling and the click.
		updateProfileButton.setOnTouchListener(PressScaleTouchListener.instance());
		//Button Setup End
		
		final EditText emailEdit = (EditText)rootView.findViewById(R.id.etEmailAdd);
		final EditText mobileEdit = (EditText) rootView.findViewById(R.id.etMobile);
		emailEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					
					Drawable bulb = null;
					// getDrawable with a Theme exists from API 21. Older versions use the
					// single-argument form.
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
						bulb = getResources().getDrawable(R.drawable.bulb, getActivity().getTheme());
					}else{
						bulb = getResources().getDrawable(R.drawable.bulb);
					}
					// Passing a drawable to setError shows that icon instead of the default error
					// icon. The error text works as a hint only while the field has focus and is
					// cleared on blur.
					emailEdit.setError("Enter Your Valid Email Id", bulb);
					
					
				}else{
					emailEdit.setError(null);
				}
				
			}
		});
		
		
		mobileEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					Drawable bulb = null;
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
						bulb = getActivity().getResources().getDrawable(R.drawable.bulb, getActivity().getTheme());
					}else{
						bulb = getResources().getDrawable(R.drawable.bulb);
					}
					// Same focus handling as the email field, with the mobile hint.
					mobileEdit.setError("Enter Your 10 digit Mobile No", bulb);
					
					
				}else{
					mobileEdit.setError(null);
				}
				
			}
		});
		
		if(AppGlobals.getProfileDetailsBean()!=null){
			if(AppGlobals.getProfileDetailsBean().getEmail()!= null && AppGlobals.getProfileDetailsBean().getEmail().trim().length()!=0){
				emailEdit.setText(AppGlobals.getProfileDetailsBean().getEmail());
				// Moves the cursor to the end of the prefilled email.
				emailEdit.setSelection(emailEdit.getText().toString().length());
			}else{
				emailEdit.setText("");
			}
			if(AppGlobals.getProfileDetailsBean().getMobNo()!= null && AppGlobals.getProfileDetailsBean().getMobNo().trim().length()!=0){
				mobileEdit.setText(AppGlobals.getProfileDetailsBean().getMobNo());
			}else{
				mobileEdit.setText("");
			}
		}
		}else{
			// No view is inflated in this branch, so onCreateView returns null on the first use,
			// or the view that an earlier call left in rootView.
			AppUtils.showDialog(getActivity(), "Profile Details is not fetched. Please try again.");
		}
		}catch(Exception e){}
		return rootView;
	}
}
