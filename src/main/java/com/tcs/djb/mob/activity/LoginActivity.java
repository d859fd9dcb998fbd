/*
 * Handles sign-in by K No. and password. onCreate inflates the layout, binds the views and then
 * calls initialize, which wires the listeners, starts a location update, keeps the database in
 * AppGlobals and loads the message map. If AppGlobals already marks the user as logged in, it
 * jumps to HomeActivity; otherwise restoreSavedLogin fills in any saved credentials, and autoLogin
 * runs when remember-me was set. Both performLogin and autoLogin check the input, look up the
 * client mapping, build a new AuthDetails in AppGlobals and start LoginTask. bindViews must run
 * before initialize, because initialize reads the bound fields without null checks.
 */
package com.tcs.djb.mob.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;

import app.location.LocationService;
import app.billing.task.LoginTask;
import app.ui.binding.LoginBinding;
import app.crypto.HashUtils;

import com.tcs.djb.mob.beans.dynamicdata.ClientKNoMapping;
import com.tcs.djb.mob.beans.json.AuthDetails;
import com.tcs.djb.mob.db.AppDatabase;
import com.tcs.djb.mob.utils.BillController;
import com.tcs.djb.mob.utils.AppUtils;
import com.tcs.djb.mob.utils.AppGlobals;
import com.tcs.djb.mob.utils.LocationHelper;
import com.tcs.djb.mob.utils.NetworkUtils;
import com.tcs.djb.mob.utils.AlertHelper;
import com.tcs.djb.mob.utils.PermissionHelper;
import com.tcs.djb.mob.utils.MapCache;
import com.tcs.djb.mseva.R;

import java.util.ArrayList;
import java.util.Date;

public class LoginActivity extends Activity {
	
	//Elements of the layout
	private EditText kNoEditText;
	private EditText passwordEditText;
	private CheckBox rememberCheckBox;
	private Button loginButton, registerButton, forgotPasswordButton, helpButton;
    private LoginBinding binding;
    
    /**
     * Looks up each input view by id; findViewById gives null for an id missing from the layout,
     * and the later listener setup would then throw.
     */
    private void bindViews(){
        this.kNoEditText = (EditText) findViewById(R.id.kNoEditText);
        this.passwordEditText = (EditText) findViewById(R.id.pwdEditText);
        this.rememberCheckBox = (CheckBox) findViewById(R.id.remember);
        this.loginButton = (Button) findViewById(R.id.login);
        this.registerButton = (Button) findViewById(R.id.register);
        this.forgotPasswordButton = (Button) findViewById(R.id.linkForgetPassword);
        this.helpButton = (Button) findViewById(R.id.buttonHelp);
       
    }
    /**
     * Runs from the login button once at least one verified mapping may exist. Checks run in this
     * order: network, then K No. blank or all zeros, then K No. not ten characters, then password
     * blank. Each failure puts an error on its field and stops; for example "12345" has length 5
     * and gets "Please enter valid K No.".
     */
    private void performLogin(){
		//If user pressed the loginButton and network connection is available
	  	String kNo = null;
		String password = null;
	  	
	  if(AppUtils.hasNetConnection(this)){
				// Text is trimmed, so input of only spaces counts as blank below.
				if(kNoEditText.getText()!=null)
				kNo = kNoEditText.getText().toString().trim(); 
				else
				kNo = "";

				if(passwordEditText.getText()!=null)
				password = passwordEditText.getText().toString().trim();
				else
				password = ""; 						

			//If left blank
			if(kNo == null || kNo.length() == 0 || kNo.equalsIgnoreCase("0000000000") ){
				kNoEditText.setError("This Field is Mandatory");
				return;
			}else if((kNo!= null && kNo.length()!=10)){
				kNoEditText.setError("Please enter valid K No.");
				return;
			}

			if(password == null || password.length() == 0)
			{
				passwordEditText.setError("This Field is Mandatory");
				return;
			}

			if (kNo == null || kNo.length() == 0)
	        {
				kNoEditText.setError("This Field is Mandatory");
	        }
			else if (password == null || password.length() == 0)
	        {
				passwordEditText.setError("This Field is Mandatory");
	        }
			else {

					//Saving login Details
					if(rememberCheckBox.isChecked()) {
						// The remember-me box decides whether stored details are saved or cleared,
						// and this happens before the K No. lookup, so it applies even when the
						// lookup then fails.
						AppUtils.savingLoginDetials(this);
					} else {
						AppUtils.removeLoginDetails(this);
					}
					//If user id contains only numbers & is of length 10
					if(AppUtils.containsOnlyNumbers(kNo) && kNo.length() == 10 && !kNo.equalsIgnoreCase("0000000000")){
						// The digits-only test turns away ten-character input such as
						// "12345abcde". The mapping found for the K No. and the K No. itself are
						// both kept in AppGlobals for later screens.
						AppGlobals.setClientKNoMapping(AppGlobals.getDjbTrnMngr().getClientKNoMapping(kNo));
						AppGlobals.setKno(kNo);

						// A missing mapping, a null id or an empty id all mean this K No. has no
						// registration on the device. AlertHelper.error gets the first chance to
						// report it, and the dialog shows only when that call returns false.
						if(AppGlobals.getClientKNoMapping() == null || AppGlobals.getClientKNoMapping().getId() == null || AppGlobals.getClientKNoMapping().getId().length() == 0){
							String msg = "Initial registration is required.";

							if(AlertHelper.error(msg))
								return;
							AppUtils.showDialog(this, msg);
						}else{
							// A new AuthDetails is built on every attempt, so nothing from an
							// earlier attempt carries over.
							AppGlobals.setAuthDetails(new AuthDetails());
							AppGlobals.getAuthDetails().setAppId("AndroidP1.6");
							AppGlobals.getAuthDetails().setMac(AppUtils.getMacId(this));
							AppGlobals.getAuthDetails().setIp(NetworkUtils.getIPAddress(true));
							AppGlobals.getAuthDetails().setSrcId(AppGlobals.getDeviceId());
							AppGlobals.getAuthDetails().setId(AppGlobals.getClientKNoMapping().getId());
							String hash = null;

							try {
								// The key comes from the password combined with the OTP stored on
								// the mapping; if hashing throws, hash stays null and that null is
								// what gets set as the key.
								hash = HashUtils.md5AndSha512(password,AppGlobals.getClientKNoMapping().getOtp());
							} catch (Exception e) {
							}

							AppGlobals.getAuthDetails().setKey(hash);
							AppGlobals.getAuthDetails().setStatus(Integer.toString(0));
							// The time is Date.toString, meaning the device's local time in the
							// default text format.
							AppGlobals.getAuthDetails().setCurTime(new Date().toString());
							// Only the mapping id is passed to the task; the filled AuthDetails
							// stays in AppGlobals.
							new LoginTask(this).execute(AppGlobals.getAuthDetails().getId());
						}
					} else {
						kNoEditText.setError("Please enter valid K No.");
					}
				 }
			}else{
			//Network connection is not available
			String msg = "Please make sure you have a data connection.";
			
			if(AlertHelper.error(msg))
				return;
			AppUtils.showDialog(this, msg);
		}
	}
    
    /**
     * Follows the same path as performLogin, but runs from initialize without a button press, on
     * the fields restoreSavedLogin filled in. Any exception becomes a generic error dialog instead
     * of reaching the activity.
     */
    private void autoLogin(){
    	
    	try{
    		//If user pressed the loginButton and network connection is available
    	  	String kNo = null;
    		String password = null;
    	  	
    	  if(AppUtils.hasNetConnection(this)){
    				if(kNoEditText.getText()!=null)
    				kNo = kNoEditText.getText().toString().trim(); 
    				else
    				kNo = "";

    				if(passwordEditText.getText()!=null)
    				password = passwordEditText.getText().toString().trim();
    				else
    				password = ""; 						

    			//If left blank
    			if(kNo == null || kNo.length() == 0 || kNo.equalsIgnoreCase("0000000000") ){
    				kNoEditText.setError("This Field is Mandatory");
    				return;
    			}else if((kNo!= null && kNo.length()!=10)){
    				kNoEditText.setError("Please enter valid K No.");
    				return;
    			}

    			if(password == null || password.length() == 0)
    			{
    				passwordEditText.setError("This Field is Mandatory");
    				return;
    			}

    			if (kNo == null || kNo.length() == 0 || password == null || password.length() == 0)
    	        {
    				passwordEditText.setError("This Field is Mandatory");
    	        }
    			else {

    					//Saving login Details
    					if(rememberCheckBox.isChecked()) {
    						AppUtils.savingLoginDetials(this);
    					} else {
    						AppUtils.removeLoginDetails(this);
    					}
    					//If user id contains only numbers & is of length 10
    					if(AppUtils.containsOnlyNumbers(kNo) && kNo.length() == 10 && !kNo.equalsIgnoreCase("0000000000")){
    						AppGlobals.setClientKNoMapping(AppGlobals.getDjbTrnMngr().getClientKNoMapping(kNo));
    						AppGlobals.setKno(kNo);
    						// Here the registered case is tested first; an unregistered K No.
    						// falls to the else branch with the same message as performLogin.
    						if(AppGlobals.getClientKNoMapping() != null && AppGlobals.getClientKNoMapping().getId() != null && AppGlobals.getClientKNoMapping().getId().length() != 0){
    							AppGlobals.setAuthDetails(new AuthDetails());
    							AppGlobals.getAuthDetails().setAppId("AndroidP1.6");
    							AppGlobals.getAuthDetails().setMac(AppUtils.getMacId(this));
    							AppGlobals.getAuthDetails().setIp(NetworkUtils.getIPAddress(true));
    							AppGlobals.getAuthDetails().setSrcId(AppGlobals.getDeviceId());
    							AppGlobals.getAuthDetails().setId(AppGlobals.getClientKNoMapping().getId());
    							String hash = null;

    							try {
    								hash = HashUtils.md5AndSha512(password,AppGlobals.getClientKNoMapping().getOtp());
    							} catch (Exception e) {
    							}

    							AppGlobals.getAuthDetails().setKey(hash);
    							AppGlobals.getAuthDetails().setStatus(Integer.toString(0));
    							AppGlobals.getAuthDetails().setCurTime(new Date().toString());
    							new LoginTask(this).execute(AppGlobals.getAuthDetails().getId());

    						}else{
    							String msg = "Initial registration is required.";

    							if(AlertHelper.error(msg))
    								return;
    							AppUtils.showDialog(this, msg);
    						}
    					} else {
    						kNoEditText.setError("Please enter valid K No.");
    					}
    				 }
    			}else{
    			//Network connection is not available
    			String msg = "Please make sure you have a data connection.";
    			
    			if(AlertHelper.error(msg))
    				return;
    			AppUtils.showDialog(this, msg);
    		}
    	}catch (Exception e) {
    		// This catches failures from the lookup, the device-data calls and the task start, so
    		// a startup auto-login never brings down the screen.
    		AppUtils.showDialog(this, "Some Error Occured. Please try After sometime");
		}
    }
    
    
    /**
     * Opens registration with LoginStatus false and key "registration". CLEAR_TOP removes
     * activities above an existing RegistrationActivity in the task, and finish removes this
     * screen so Back does not return to it.
     */
    private void openRegistration()
	{
		Intent intent = new Intent(LoginActivity.this, RegistrationActivity.class);
		intent.putExtra("LoginStatus", false);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("key", "registration");
		startActivity(intent);
		finish();
	}
     
    private void initialize()
	{
    	// The register, forgot-password and help buttons all share the listener returned by
    	// BillController.instance; the login button gets its own listener further down.
    	registerButton.setOnClickListener(BillController.instance(this));
    	forgotPasswordButton.setOnClickListener(BillController.instance(this));
    	helpButton.setOnClickListener(BillController.instance(this));
    	LocationHelper lh = new LocationHelper(this);
        lh.updateLocation();
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.top_bar));

		// An intent that has extras always overwrites the global flag, and getBoolean gives false
		// when LoginStatus is absent. Without extras the earlier global value stays.
		Bundle extras = getIntent().getExtras();
		if (extras != null)
			AppGlobals.setLoggedIn(extras.getBoolean("LoginStatus"));
		
		try {
			// The database is created once and kept in AppGlobals; later calls reuse the same
			// instance.
			if(AppGlobals.getDjbTrnMngr() == null) {
				AppGlobals.setDjbTrnMngr(new AppDatabase(this));
			}
			MapCache.refreshMap();
			LocationManager manager = (LocationManager) getSystemService( Context.LOCATION_SERVICE );
			// When the GPS provider is off, the enable broadcast is sent only if LocationService
			// finds a receiver for it.
			if ( !manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
				if (LocationService.hasSettingsReceiver(this)) {
					LocationService.broadcastGpsEnable(this);
				}
			}
			// Only below API 18 is the "m200" entry from the map shown, with each "<br>" turned
			// into a line break. The dialog cannot be cancelled, and OK only closes it.
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
		
				{
					String msg =  null;
					if(MapCache.getMap(this)!=null && MapCache.getMap(this).get("m200")!=null){
						msg = MapCache.getMap(this).get("m200").replaceAll("<br>", "\n");
					}
					
					if(msg!=null)
				{
					new AlertDialog.Builder(this)
					.setMessage(msg)
					.setCancelable(false)
					.setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener() 
					{
						@Override
						public void onClick(DialogInterface dialog, int which) 
						{
						}
					})
					.show();
				}
		}
		} catch (Exception e) {
			// A setup failure is only printed; the login check below still runs.
			e.printStackTrace();
		}
		
		//If logged in
		if(AppGlobals.isLoggedIn()) {
			Intent intent = new Intent(LoginActivity.this,HomeActivity.class);
			intent.putExtra("LoginStatus", true);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        startActivity(intent);
			finish();
			
		} else if(restoreSavedLogin()) {
			//If remember me was previously checked, then try to
			//log the user in automatically

            autoLogin();
		}

		// Taps do nothing once AppGlobals marks the user logged in. Only an empty list brings up
		// the registration prompt; a null list falls through to performLogin.
		loginButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(!AppGlobals.isLoggedIn()){
					ArrayList<ClientKNoMapping> cknoMaps = AppGlobals.getDjbTrnMngr().getVerifiedClientKNoMappings();
						if(cknoMaps!=null && cknoMaps.size()==0)
						{
							new AlertDialog.Builder(LoginActivity.this)
							.setMessage("Initial registration is required.")
							.setIcon(R.drawable.warning32x32)
							.setTitle(R.string.title_info)
							.setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									openRegistration();
								}
							})
							.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								}
							})
							.show();
						}else
						performLogin();
				} 
			}
		});

	}

	/**
	 * Reads "rememberMe", "kNo" and "password" from the private "prefs" store. The flag is
	 * returned even when a value is missing; for example, rememberMe true with no saved password
	 * returns true with the fields left as they were, and autoLogin then reports the empty field.
	 */
	private boolean restoreSavedLogin() {
		SharedPreferences preferences = getApplicationContext().getSharedPreferences("prefs", MODE_PRIVATE); 
		
		boolean rememberMe = preferences.getBoolean("rememberMe", false);
		String savedKNo = preferences.getString("kNo", null);
		String savedPassword = preferences.getString("password", null);
		
		if(!rememberMe || savedKNo == null || savedPassword == null)
			return rememberMe;
		
		// Failures while filling the fields are ignored, and the flag is still returned.
		try {
            this.kNoEditText.setText(savedKNo);
            this.passwordEditText.setText(savedPassword);
            this.rememberCheckBox.setChecked(true);
		} catch (Exception e) {
		}
		
		return rememberMe;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 10 creates a LocationService whatever the result code is.
		if(requestCode == 10){
			new LocationService(this);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        binding = LoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindViews();
		initialize();
	}

	//Permissions callback
	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions,
										   int[] grantResults) {
		// Only request 999 is handled. A grant triggers the location check again. On denial, when
		// the system will not show a rationale, the manual-settings message is shown with code
		// 991. Otherwise, if the first permission is fine location, the user is asked again with
		// code 999, and any other permission goes to the default handling.
		if (requestCode == 999) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				AppUtils.checkLocationPermission(this);
			} else {
				boolean neverAsk = !(ActivityCompat.shouldShowRequestPermissionRationale(LoginActivity.this, "android.permission.ACCESS_FINE_LOCATION"));
				if(neverAsk) {
					PermissionHelper.showRationale(this,
							"android.permission.ACCESS_FINE_LOCATION",
							991, "You need to allow permission manually from app setting", true);
				}
				else if ("android.permission.ACCESS_FINE_LOCATION".equals(permissions[0])) {
					PermissionHelper.showRationale(this, "android.permission.ACCESS_FINE_LOCATION",
							999, "You need to allow access to Location");
				} else {
					super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				}
			}
		}
	}
}
