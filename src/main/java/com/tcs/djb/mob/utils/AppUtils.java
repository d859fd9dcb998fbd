/*
 * Static helpers for the app's screens. They cover runtime permission checks that lead into camera
 * capture, temp image creation and cropping, dialog builders, saved login and first-run flags,
 * device and network queries, and a small properties file. The camera path runs from
 * checkCameraStoragePermission through launchCameraIntent and getImageUri to createImageFile,
 * which records the new file's path in PageTitles.tempImagePath. getCapturedTempImage and
 * saveCroppedImage later read that same path, so a capture must come before them. writeProps and
 * readProps share djb_settings.txt in app-internal storage and feed AppGlobals, and the request
 * codes 994, 995, 999, 111 and 5 let the activity's result callbacks tell the flows apart.
 */
package com.tcs.djb.mob.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.common.PageTitles;
import app.billing.ui.GenerateBillFragment;
import app.connection.dialog.ConfirmationListener;

import com.tcs.djb.mob.activity.HomeActivity;
import com.tcs.djb.mseva.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.regex.Pattern;

/**
 * Every member is static and the class keeps no fields of its own; the state these helpers share
 * lives in PageTitles and AppGlobals.
 */
@SuppressLint("DefaultLocale")
public class AppUtils {

	/**
	 * Checks whether the given binary can be found in one of the 8 possible
	 * binary locations.
	 * 
	 * @param binaryName
	 *            - name of the binary to look for
	 * @return TRUE: If the binary is found in one of the locations.<br/>
	 *         FALSE: Otherwise
	 */
	private static boolean isBinaryPresent(String binaryName) {
		boolean foundBinary = false;
		// The locations are probed in this order, and each ends with a slash so the binary name is
		// simply appended; for "su" the first probe is "/sbin/su".
		String[] possibleBinaryLocations = { "/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/",
				"/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/" };

		for (String location : possibleBinaryLocations) {
			File file = new File(location + binaryName);
			// Only existence is tested, not whether the file is executable, and the loop stops at
			// the first hit.
			if (file.exists()) {
				foundBinary = true; // exit the loop as soon as one of the
									// binary found.
				break;
			}
		}

		return foundBinary;
	}

	private static File createImageFile(Activity homeActivity) {
		// The image itself is named by File.createTempFile as "tmppic", then generated characters,
		// then ".jpg", inside the app-specific Pictures directory.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
		File storageDir = homeActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		File image = null;
		try {
			image = File.createTempFile("tmppic", ".jpg", storageDir);

			// The path is stored globally because the camera writes the photo asynchronously; the
			// crop and save steps find the file again through this field.
			PageTitles.tempImagePath = image.getAbsolutePath();

		} catch (Exception e) {
			Log.e("getTempFile()->", e.getMessage());
			Log.d("GetTempFile", "exception" + e.getMessage());
			// On failure, the fallback depends on the meter read bean. If it has a non-empty bill
			// RND, the generate-bill screen replaces content_frame; otherwise an error dialog is
			// shown. If the bean is null, nothing is shown, and either way null is returned.
			if (AppGlobals.getMeterReadBean() != null) {
				if (AppGlobals.getMeterReadBean().getBillRnd() != null
						&& AppGlobals.getMeterReadBean().getBillRnd().length() != 0) {
					FragmentManager fragmentManager = homeActivity.getFragmentManager();
					fragmentManager.beginTransaction()
							.replace(R.id.content_frame, new GenerateBillFragment(), "FragmentGenerateBill").commit();
				} else {
					AppUtils.showDialog(homeActivity, "Unable to fetch data from server. Please try again.");
				}
			}
		}
		return image;
	}

	private static Uri getImageUri(Activity homeActivity) {
		File image = createImageFile(homeActivity);
		// null when no file could be made; createImageFile has handled that failure
		return image == null ? null : FileProvider.getUriForFile(homeActivity, "com.tcs.djb.mseva.provider", image);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static void checkCameraStoragePermission(Activity homeActivity) {
		// permissionsList receives whatever addPermission adds, and permissionsNeeded records each
		// permission for which addPermission returned false; the rationale message is built from
		// those names only.
		List<String> permissionsNeeded = new ArrayList<>();

		final List<String> permissionsList = new ArrayList<>();
		if (!PermissionHelper.addPermission(homeActivity, permissionsList, Manifest.permission.ACCESS_FINE_LOCATION))
			permissionsNeeded.add("ACCESS_FINE_LOCATION");
		if (!PermissionHelper.addPermission(homeActivity, permissionsList, Manifest.permission.CAMERA))
			permissionsNeeded.add("CAMERA");
		if (!PermissionHelper.addPermission(homeActivity, permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
			permissionsNeeded.add("WRITE_EXTERNAL_STORAGE");
		if (!PermissionHelper.addPermission(homeActivity, permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE))
			permissionsNeeded.add("READ_EXTERNAL_STORAGE");
		// With a non-empty permissionsList, a rationale is shown when any name was recorded,
		// otherwise the system request is made directly; both use request code 994, and the camera
		// is not launched in either case.
		if (permissionsList.size() > 0) {
			if (permissionsNeeded.size() > 0) {
				// Need Rationale
				String message = "You need to grant access to " + permissionsNeeded.get(0);
				// Joins the names with commas; with CAMERA and READ_EXTERNAL_STORAGE recorded the
				// message is "You need to grant access to CAMERA, READ_EXTERNAL_STORAGE".
				for (int i = 1; i < permissionsNeeded.size(); i++)
					message = message + ", " + permissionsNeeded.get(i);

				PermissionHelper.showRationale(homeActivity, permissionsList.toArray(new String[0]), 994, message);
				return;
			}

			ActivityCompat.requestPermissions(homeActivity,
					permissionsList.toArray(new String[0]), 994);
			return;
		}

		// Reached only when permissionsList is empty, so the camera starts at once without a
		// permission round trip.
		launchCameraIntent(homeActivity);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static void checkLocationPermission(Activity homeActivity) {
		// Nothing happens when location is already granted; otherwise a rationale or a direct
		// request is issued with code 999, and the outcome arrives in the activity's permission
		// callback.
		if (ContextCompat
				.checkSelfPermission(homeActivity, android.Manifest.permission.ACCESS_FINE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat
					.shouldShowRequestPermissionRationale(homeActivity,
							android.Manifest.permission.ACCESS_FINE_LOCATION)) {
				PermissionHelper.showRationale(homeActivity,
						android.Manifest.permission.ACCESS_FINE_LOCATION,
						999,
						"You need to allow access to Location");
			} else {
				ActivityCompat.requestPermissions(homeActivity,
						new String[] {
								android.Manifest.permission.ACCESS_FINE_LOCATION },
						999
						);
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static void checkStoragePermission(Activity homeActivity) {

		// Follows the same rationale-or-request pattern as the camera check but uses code 995, and
		// when nothing is pending it simply returns without starting anything.
		List<String> permissionsNeeded = new ArrayList<>();

		final List<String> permissionsList = new ArrayList<>();
		if (!PermissionHelper.addPermission(homeActivity, permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
			permissionsNeeded.add("WRITE_EXTERNAL_STORAGE");
		if (!PermissionHelper.addPermission(homeActivity, permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE))
			permissionsNeeded.add("READ_EXTERNAL_STORAGE");
		if (permissionsList.size() > 0) {
			if (permissionsNeeded.size() > 0) {
				// Need Rationale
				String message = "You need to grant access to " + permissionsNeeded.get(0);
				for (int i = 1; i < permissionsNeeded.size(); i++)
					message = message + ", " + permissionsNeeded.get(i);

				PermissionHelper.showRationale(homeActivity, permissionsList.toArray(new String[0]), 995, message);
				return;
			}

			ActivityCompat.requestPermissions(homeActivity,
					permissionsList.toArray(new String[0]), 995);
		}
	}

	/**
	 * To check wheather incoming String have only integer
	 * 
	 * @param str
	 *            - incoming value
	 * @return Boolean
	 */
	public static boolean containsOnlyNumbers(String str) {
		// Check a whether the given String
		// is all numeric or not.
		boolean containsInt = true;
		char ch;
		// An empty string passes the loop untouched and returns true, and a null argument throws
		// on str.length(); Character.isDigit also accepts non-ASCII Unicode digits.
		for (int iterator = 0; iterator < str.length(); iterator++) {
			ch = str.charAt(iterator);
			if (!Character.isDigit(ch)) {
				containsInt = false;
				break;
			}
		}
		return containsInt;
	}

	/**
	 * Crop the Captured Image
	 * 
	 * @param homeActivity
	 * @param picUri
	 */
	public static void cropCapturedImage(Activity homeActivity, final Uri picUri) {
		try {
			// Sends the picture to a crop activity. Equal aspectX and aspectY ask for a square
			// crop, return-data asks for the bitmap in the result extras, and code 5 marks the
			// result. Any exception, such as no activity handling the action, is swallowed and
			// nothing happens.
			Intent cropIntent = new Intent("com.android.camera.action.CROP");
			cropIntent.setDataAndType(picUri, "image/*");
			cropIntent.putExtra("crop", "true");
			cropIntent.putExtra("aspectX", 128);
			cropIntent.putExtra("aspectY", 128);
			cropIntent.putExtra("scale", true);
			cropIntent.putExtra("return-data", true);
			// start the crop activity
			if (homeActivity != null) {
				homeActivity.startActivityForResult(cropIntent, 5);
			}
		} catch (Exception anfe) {
		}
	}

	/**
	 * 
	 * Used to check whether the External storage is mounted or not
	 * 
	 * @return {@link Boolean}
	 */
	private static boolean isExternalStorageMounted() {
		// A read-only mount reports a different state string, so it yields false here.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	private static void launchCameraIntent(Activity homeActivity) {
		// EXTRA_OUTPUT makes the camera write the full-size photo into the temp file instead of
		// returning a thumbnail; the intent is sent with code 111 only when a URI could be made.
		Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		Uri imageUri = getImageUri(homeActivity);
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		if (homeActivity != null && imageUri != null)
			homeActivity.startActivityForResult(cameraIntent, 111);
	}

	/**
	 * To get the Formed IP address
	 * 
	 * @param second
	 * @param third
	 * @param first
	 * @param fourth
	 * @return the parts joined as first.second.third.fourth
	 */
	public static String formIP(String second, String third, String first, String fourth) {
		return first + "." + second + "." + third + "." + fourth;
	}

	/**
	 * To free the Memory
	 */
	public static void freeMemory() {
		try {

			// Runtime.freeMemory only reports a number, which is discarded; runFinalization and gc
			// are requests the VM may ignore.
			Runtime.getRuntime().freeMemory();
			System.runFinalization();
			System.gc();

		} catch (Exception e) {
		}
	}

	/**
	 * Get the captured and cropped temp images
	 * 
	 * @return imagefile {@link File} at the temp image path
	 */
	public static File getCapturedTempImage() {
		// Points at whatever path createImageFile last recorded, so it refers to the most recent
		// capture.
		return new File(PageTitles.tempImagePath);
	}

	/**
	 * To get the MAC ID
	 * 
	 * @return the MAC address, or null if it cannot be read
	 */
	public static String getMacId(Context context) {
		String macId = null;
		try {

			// Any exception, such as a missing Wi-Fi service, leaves the result null.
			macId = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo()
					.getMacAddress();

		} catch (Exception e) {
		}
		return macId;
	}

	/**
	 * @param bm
	 * @param maxWidthHeight
	 * @return the scaled bitmap
	 */
	public static Bitmap getResizedBitmap(final Bitmap bm, final int maxWidthHeight) {
		int width = 0;
		int height = 0;
		try {
			// The longer side becomes maxWidthHeight and the other keeps the ratio, truncated by
			// the int cast. For example, 300x200 with max 100 gives ratio 1.5 and a 100x66 result.
			// A square image takes the else branch, so both sides become max, and smaller images
			// are enlarged the same way.
			width = bm.getWidth();
			height = bm.getHeight();
			float bitmapRatio = (float) width / (float) height;
			if (bitmapRatio > 1) {
				width = maxWidthHeight;
				height = (int) (width / bitmapRatio);
			} else {
				height = maxWidthHeight;
				width = (int) (height * bitmapRatio);
			}
		} catch (Exception e1) {

		}
		return Bitmap.createScaledBitmap(bm, width, height, true);
	}

	public static boolean hasNetConnection(Context context) {
		boolean connectAvail = false;
		// False when there is no active network, it is not connected, or the lookup throws.
		try {
			final ConnectivityManager conn = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			final NetworkInfo networkInfo = conn.getActiveNetworkInfo();
			connectAvail = networkInfo != null && networkInfo.isConnected();
		} catch (Exception ex) {

		}
		return connectAvail;
	}

	/**
	 * Regarding application running first time check from pref
	 * 
	 * @return true on the first run, else false
	 */
	public static boolean isApplicationRunningForFirstTime(Context context) {
		boolean isApplicationRunningForFirstTime = false;
		try {
			// The preference file and key share one name; an absent key defaults to true, and
			// false is committed at once, so only the first call after install or data clearing
			// returns true.
			SharedPreferences prefs = context.getSharedPreferences("tmfirstrun", Context.MODE_PRIVATE);
			boolean isFirstRun = prefs.getBoolean("tmfirstrun", true);
			if (isFirstRun) {
				prefs.edit().putBoolean("tmfirstrun", false).commit();
				isApplicationRunningForFirstTime = isFirstRun;
			}
		} catch (Exception e) {
		}
		return isApplicationRunningForFirstTime;
	}

	/**
	 * To check Whether it Has valid Email address
	 * 
	 * @param email
	 *            - email id to check it has valid email format
	 * @return {@link Boolean}
	 */
	public static boolean isEmailValid(String email) {
		String expn = "^[\\w.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
		final Pattern emailPattern = Pattern.compile(expn, Pattern.CASE_INSENSITIVE);

		return emailPattern.matcher(email).matches();
	}

	/**
	 * To check for an empty String
	 * 
	 * @param targetStr
	 *            - Target String to check
	 * @return {@link Boolean}
	 */
	public static boolean isEmptyString(final String targetStr) {
		boolean isEmpty = true;
		try {

			// Null, "" and whitespace-only strings all count as empty, since trim strips leading
			// and trailing characters up to the space character.
			if (targetStr != null && !"".equals(targetStr.trim())) {
				isEmpty = false;
			} else {
				isEmpty = true;
			}
		} catch (Exception e) {
			isEmpty = true;
		}
		return isEmpty;
	}

	/**
	 * To check, whether the device is rooted or not, by checking whether the
	 * binaries, executed only in ROOTED devices, can be found.<br/>
	 * <br/>
	 * The method will return success, even if one of the possible 8 binary
	 * locations returns success.
	 * 
	 * @return TRUE: If the device is ROOTED.<br/>
	 *         FALSE: If the device is not ROOTED
	 */
	public static boolean isRooted() {
		boolean isRooted = false;

		// Search for the su binary file
		if (isBinaryPresent("su")) {
			isRooted = true;
		}

		return isRooted;
	}

	public static boolean readProps(Context context) {
		boolean isPropsRead = false;

		// The read is gated on external storage being mounted; when it is not, false is returned
		// without opening the file.
		if (!isExternalStorageMounted()) {
			return isPropsRead;
		}

		try {

			// use internal storage
			FileInputStream fs = context.openFileInput("djb_settings.txt");

			InputStreamReader sr = new InputStreamReader(fs);

			// The buffer is sized from fs.available() and filled by a single read call before
			// being parsed.
			char[] inputBuffer = new char[fs.available()];

			sr.read(inputBuffer);

			String settings = new String(inputBuffer);

			Properties prop = new Properties();
			// Properties parses the key=value lines written by writeProps; a missing key gives
			// null to AppGlobals. A missing file raises FileNotFoundException, an IOException, so
			// the method returns false.
			prop.load(new ByteArrayInputStream(settings.getBytes()));
			AppGlobals.setKey(prop.getProperty("DBKEY"));
			AppGlobals.setSaltValue(prop.getProperty("ENC_KEY"));

			isPropsRead = true;
		} catch (IOException e) {

		}

		return isPropsRead;
	}

	/**
	 * To Remove the login credentials from the shared preferences
	 * 
	 * @param context
	 */
	public static void removeLoginDetails(Context context) {
		try {
			// Uses the same "prefs" file and keys that savingLoginDetials writes; rememberMe is
			// kept as false rather than removed.
			SharedPreferences settings = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("rememberMe", false);
			editor.remove("kNo");
			editor.remove("password");
			editor.commit();
		} catch (Exception e) {

		}
	}

	/**
	 * to store the customer photo
	 */
	public static void saveCroppedImage() {

		File tempImgPth = new File(PageTitles.tempImagePath);
		// The photo path is published before writing, so AppGlobals refers to this file even if
		// compression later fails.
		AppGlobals.setPhotoPath(PageTitles.tempImagePath);
		FileOutputStream out = null;
		try {
			// the cropped bitmap replaces the camera's photo in the temp file
			Bitmap tmpcroppedImg = AppGlobals.getPhoto();
			out = new FileOutputStream(tempImgPth);

			// The bitmap held in AppGlobals is written at JPEG quality 100 over the camera's file.
			// When the file has content, the decoded copy replaces the in-memory photo.
			tmpcroppedImg.compress(Bitmap.CompressFormat.JPEG, 100, out);
			if (tempImgPth.length() > 0) {
				AppGlobals.setPhoto(BitmapFactory.decodeFile(tempImgPth.getPath()));
			}

			out.flush();
			out.close();
		} catch (Exception e) {
			// Any failure only closes the stream if it was opened; the error itself is dropped.
			try {
				if (out != null)
					out.close();
			} catch (IOException e1) {
			}
		}
	}

	public static void savingLoginDetials(Activity loginActivity) {
		try {
			SharedPreferences settings = loginActivity.getSharedPreferences("prefs", Context.MODE_PRIVATE);
			String kNo = "";
			// Requires the passed activity's layout to hold kNoEditText and pwdEditText; otherwise
			// the null view throws, the exception is swallowed, and nothing is saved.
			EditText kNoEdittext = (EditText) loginActivity.findViewById(R.id.kNoEditText);
			if (kNoEdittext.getText() != null) {
				kNo = kNoEdittext.getText().toString().trim();
			}

			String pwd = "";
			EditText pwdEdittext = (EditText) loginActivity.findViewById(R.id.pwdEditText);
			if (pwdEdittext.getText() != null) {
				pwd = pwdEdittext.getText().toString().trim();
			}
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("rememberMe", true);
			editor.putString("kNo", kNo);
			editor.putString("password", pwd);
			// commit writes synchronously, so the saved values are on disk when the method
			// returns.
			editor.commit();
		} catch (Exception e) {
		}

	}

	/**
	 * To build an alert dialog that shows the message
	 * 
	 * @param homeActivity
	 * @param message
	 */

	public static Dialog showAlertDialog(final Context homeActivity, final String message) {

		final Dialog dialog = new Dialog(homeActivity);
		// A window feature must be requested before setContentView adds content, or Android
		// throws; the same order is kept in the sibling dialog builders.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setTitle(R.string.app_name);
		dialog.setContentView(R.layout.sampledialoglayout);
		// A blank or null message leaves the layout's default label text; no buttons are wired
		// here, and the caller must show the returned dialog.
		if (message != null && message.trim().length() > 0) {
			TextView dialogMsg = (TextView) dialog.findViewById(R.id.dialogLabel);
			dialogMsg.setText(message);
		}
		return dialog;

	}

	/**
	 * To Show Alert dialog to display the Message
	 * 
	 * @param homeActivity
	 * @param message
	 */

	public static Dialog showAlertMessageDialog(final Context homeActivity, final String message) {
		final Dialog dialog = new Dialog(homeActivity);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setTitle(R.string.app_name);
		dialog.setContentView(R.layout.sampledialoglayout);
		// Buttons are given text and handlers only for a non-blank message; otherwise the dialog
		// keeps the layout defaults.
		if (message != null && message.trim().length() > 0) {
			TextView dialogLabel = (TextView) dialog.findViewById(R.id.dialogLabel);
			Button dialogYes = (Button) dialog.findViewById(R.id.yes);
			Button dialogNo = (Button) dialog.findViewById(R.id.no);
			dialogYes.setText("generate bill");
			dialogNo.setText("Close");
			dialogYes.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					// The cast requires the context to be a HomeActivity; any other context throws
					// ClassCastException when the button is tapped.
					android.app.FragmentManager fm = ((HomeActivity) homeActivity).getFragmentManager();
					fm.beginTransaction()
							.replace(R.id.content_frame, GenerateBillFragment.newInstance(), "FragmentGenerateBill")
							.commit();
					dialog.dismiss();
				}
			});
			dialogNo.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
				}
			});
			dialogLabel.setText(message);
		}
		return dialog;
	}

	/**
	 * To Show Alert dialog to display the Message
	 * 
	 * @param homeActivity
	 * @param message
	 *
	 */

	public static Dialog showAlertSelf(final Context homeActivity, final String message) {
		final Dialog dialog = new Dialog(homeActivity);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setTitle(R.string.app_name);
		dialog.setContentView(R.layout.sampledialoglayout);
		if (message != null && message.trim().length() > 0) {
			TextView dialogLabel = (TextView) dialog.findViewById(R.id.dialogLabel);
			Button dialogYes = (Button) dialog.findViewById(R.id.yes);
			Button dialogNo = (Button) dialog.findViewById(R.id.no);
			// Hiding the No button leaves a single OK button that only dismisses.
			dialogNo.setVisibility(View.GONE);
			dialogYes.setText("OK");

			dialogYes.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dialogLabel.setText(message);
		}
		return dialog;
	}

	public static void showCustomAlert(Context context, String msg, final ConfirmationListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(msg);
		// Each button dismisses before calling the listener, which must not be null; unlike the
		// builders above, this dialog is shown immediately.
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
				listener.onPositiveClick();
			}
		});
		builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
				listener.onNegativeClick();
			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	public static void showDialog(Activity context, final String message) {
		View view = null;
		// Inflates the custom layout with a fixed "Failed !" title. Because the dialog is not
		// cancelable, only the button closes it.
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomAlertDialog);
		view = context.getLayoutInflater().inflate(R.layout.dialog_layout, null);
		TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
		TextView tvMsg = (TextView) view.findViewById(R.id.tvMsg);
		final Button btnPositive = (Button) view.findViewById(R.id.btnPositive);
		tvTitle.setText("Failed !");
		tvMsg.setText(message);
		builder.setView(view);
		builder.create();
		builder.setCancelable(false);
		// The click handler needs the instance that builder.show() returns, so it is attached
		// after showing.
		final AlertDialog alertDialog = builder.show();
		btnPositive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialog.dismiss();
			}
		});
	}

	/**
	 * To Write the properties to Internal Storage
	 * 
	 * @param dbKey
	 */
	public static void writeProps(Context context, String ipAddress, String dbKey) {
		try {

			// MODE_PRIVATE replaces any earlier file. The two key=value lines are the only data
			// readProps loads, and ENC_KEY always gets the same fixed value.
			FileOutputStream fs = context.openFileOutput("djb_settings.txt", Context.MODE_PRIVATE);
			OutputStreamWriter sw = new OutputStreamWriter(fs);
			sw.write("DBKEY=" + dbKey + "\n");
			sw.write("ENC_KEY=SALT\n");
			sw.flush();
			sw.close();

		} catch (IOException e) {

		}
	}

}
