/*
 * Handles click events for the app's screens through one shared View.OnClickListener, choosing a
 * flow by the clicked view's id: logout, bill and receipt download, payment, bill generation,
 * help, registration, image capture and profile update. instance() hands out a single controller
 * and stores the calling activity in the static currentActivity, which the click flows use for
 * their dialogs and intents, so it must be called with the current screen before clicks arrive.
 * Bill generation passes from onClick's validation to validatePreviewRequest, then to
 * requestBillPreview, whose server reply goes to BillPreviewHandler. Confirming there leads back
 * into generateBill, which stores the billing record and starts BillGenerateTask. Most shared data
 * is read from and written to AppGlobals.
 */
package com.tcs.djb.mob.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.crypto.HashUtils;
import app.connection.dialog.ConfirmationListener;
import app.location.LocationService;
import app.billing.task.BillGenerateTask;
import app.billing.task.LoginTask;
import app.billing.task.ProfileUpdateTask2;
import app.billing.task.ServerRequest;
import com.tcs.djb.mob.activity.HelpActivity;
import com.tcs.djb.mob.activity.LoginActivity;
import com.tcs.djb.mob.activity.RegistrationActivity;
import com.tcs.djb.mob.activity.WebViewPaymentActivity;
import com.tcs.djb.mob.beans.dynamicdata.ClientKNoMapping;
import com.tcs.djb.mob.beans.json.BillDetails;
import com.tcs.djb.mob.beans.json.BillingDetails;
import com.tcs.djb.mob.beans.json.PaymentDetails;
import com.tcs.djb.mseva.R;

import java.io.File;
import java.io.FileInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * The purpose of this class is to handle the click events triggered by the
 * user.
 */
@SuppressLint({ "SimpleDateFormat", "CutPasteId", "NewApi" })
public class BillController implements View.OnClickListener {

	// Created by the first instance() call and returned by every call after it; no constructor is
	// declared, so the object holds no per-screen data of its own.
	private static BillController sInstance = null;
	// The activity passed to the most recent instance() call; the click flows,
	// processReceiptDownLoad and the preview and confirmation classes in this package build their
	// dialogs and intents on it.
	static Activity currentActivity;

	// Projects a 30-day usage from the stored last reading and its date. Example: last read 100,
	// end read 160, last read date 20 days ago: (60 / 20) * 30 = 90. A date or a reading that does
	// not parse (a blank last read) leaves the result at 0.0.
	final double estimateMonthlyUsage(String endRead) {
		int inLastRead = 0;
		int inEndRead = 0;
		double avgMonthlyUsage = 0.0;
		long days = 0L;
		Date lastReadDate = null;
		Date now = null;
		
		try {
			inLastRead = Integer.valueOf(AppGlobals.getMeterReadBean()
					.getLstRd());
			inEndRead = Integer.valueOf(endRead);
			// The stored last read date is day/month/year text, while the current time keeps its
			// hours, so the millisecond gap is usually not a whole number of days.
			SimpleDateFormat lstRdDt = new SimpleDateFormat("dd/MM/yyyy");
			lastReadDate = lstRdDt.parse(AppGlobals.getMeterReadBean()
					.getLstRdDt());

			Calendar cal = Calendar.getInstance();
			now = cal.getTime();

			// convert truncates toward zero: a gap of 20 days and 23 hours counts as 20 days.
			days = TimeUnit.DAYS.convert(
					now.getTime() - lastReadDate.getTime(), TimeUnit.MILLISECONDS);
			// The reading difference is int and days is long, so the division is integral before
			// the times 30: 61 units over 20 days gives 3, then 90, not 91.5.
			avgMonthlyUsage = ((inEndRead - inLastRead) / days) * 30;

		} catch (ParseException | NumberFormatException e) {
			e.printStackTrace();
		}
		return avgMonthlyUsage;
	}

	/**
	 * Tnis method is responsible for getting the bill preview from the server
	 * before generation of the bill
	 * 
	 * @param endRead
	 * @param readDate
	 */
	private void requestBillPreview(final String endRead,final String readDate) {
		try {
			Date DateofLastRead = null;
			SimpleDateFormat lstRdDt = new SimpleDateFormat("dd/MM/yyyy");
			// The last read date is parsed from its day/month/year form and sent in year-month-day
			// form as the preview's start date.
			DateofLastRead = lstRdDt.parse(AppGlobals.getMeterReadBean()
					.getLstRdDt());
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String startDate = sdf.format(DateofLastRead);

			// Body fields are the account KNo, the start date, a start reading from getLstOkRd
			// (not getLstRd, which estimateMonthlyUsage uses) and the typed end reading; readDate
			// itself is not sent.
			JSONObject billPreview = new JSONObject();
			billPreview.put("acct_id",
					AppGlobals.getClientKNoMapping().getKno());
			billPreview.put("startDate", startDate);
			billPreview.put("startRead", AppGlobals.getMeterReadBean()
					.getLstOkRd());
			billPreview.put("endRead", endRead);
			// The reply goes to a BillPreviewHandler that holds this controller, endRead and
			// readDate, so confirming the preview later generates the bill with these exact
			// values.
			ServerRequest serverRequest = new ServerRequest(currentActivity);
			serverRequest.postRequest(
					currentActivity,
					billPreview,
					"https://portal.waterco.example/Mobile/ws/billingPreview/preview",
					new BillPreviewHandler(this,endRead,readDate));

		} catch (Exception e) {
			// A stored date that does not parse, or a JSON failure, is only logged; no request is
			// made and no dialog tells the user.
			e.printStackTrace();
		}
	}


	/**
	 * Converting Bytes to Appropriate Memory Size
	 * 
	 * @param bytes
	 * @return
	 */
	private static String formatByteCount(long bytes) {
		String suffixes = null;
		StringBuilder sb = null;
		try {

			// Divides by 1024 at most twice, so MB is the largest unit; division truncates, so
			// 1536 bytes gives 1KB and 5,368,709,120 bytes gives 5120 before commas are added.
			if (bytes >= 1024) {
				suffixes = "KB";
				bytes /= 1024;
				if (bytes >= 1024) {
					suffixes = "MB";
					bytes /= 1024;
				}
			}
			// The comma loop works from the right in steps of three: 5120 becomes 5,120 and
			// 1234567 becomes 1,234,567, while numbers of three digits or fewer stay as they are.
			sb = new StringBuilder(Long.toString(bytes));
			// Add comma separators
			for (int i = sb.length() - 3; i > 0; i -= 3)
				sb.insert(i, ',');
			// A value below 1024 gets no suffix, so 900 bytes comes back as the bare text 900.
			if (suffixes != null)
				sb.append(suffixes);
		} catch (Exception e) {
			// silently handling
		}
		return sb.toString();
	}

	/**
	 * This method is responsible for performing the location and connectivity
	 * checks before requesting the bill preview.
	 */
	private void validatePreviewRequest(String endRead, String readDate,
			double avgMonthlyUsage, String errorMessage) {
		String latLong = "";
		try {
			// Checks run in order: connection, then location when it is mandatory, then the
			// optional warning; each failure shows a dialog and returns without sending the
			// preview request.
			if (AppUtils.hasNetConnection(currentActivity)) {

				if (AppGlobals.getIsLocationMandatory()) {
					// Both coordinates from LocationHelper must be non-null and non-empty.
					if (LocationHelper.lat != null
							&& LocationHelper.lon != null
							&& !LocationHelper.lat.isEmpty()
							&& !LocationHelper.lon.isEmpty()) {
						 latLong = ", Latitude "
								+ LocationHelper.lat + " Longitude "
								+ LocationHelper.lon;

					} else {
						// Both buttons of this dialog only close it; the user has to press the
						// generate button again once a location is known.
						AlertDialog.Builder alertBox = new AlertDialog.Builder(
								currentActivity)
								.setTitle(R.string.title_error)
								.setMessage(
										"Unable to find Location, it may take sometime to enable your location then Proceed with Options as 'Cancel','Report Bug'."
												+ "On Clicking on 'OK' and 'Cancel'  the page is redirected to generating Bill screen and the process is repeated.")
								.setIcon(R.drawable.error32x32);
						alertBox.setPositiveButton(android.R.string.ok,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialogInterface,
											int which) {
										// the dialog will be closed
									}
								});
						alertBox.setNegativeButton(android.R.string.no,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialogInterface,
											int which) {
										// the dialog will be closed
									}
								});

						alertBox.show();
						return;
					}
				}
				// A flagged reading shows its warning first; the preview comes only on OK.
				if (errorMessage != null) {
					// The preview request is sent from the positive callback, so it waits for the
					// user to accept the warning; a negative answer drops the reading.
					AppUtils.showCustomAlert(currentActivity, errorMessage, new ConfirmationListener() {
						public void onPositiveClick() {
							requestBillPreview(endRead, readDate);
						}

						public void onNegativeClick() {
							// the dialog will be closed
						}
					});
					return;
				}
					// With no warning, the preview is requested at once.
					requestBillPreview(endRead,readDate);
			} else {
				// AppUtils.showDialog is used only when AlertHelper.error returns false; the same
				// pairing recurs for the connection messages below.
				if (!AlertHelper.error("Please make sure you have a data connection."))
					AppUtils.showDialog(currentActivity,
							"Please make sure you have a data connection.");
			}
		} catch (Exception e) {
			// silently handling
		}
	}

	/**
	 * This method is responsible for showing memory details
	 */
	public static String getAvailableMemorySize() {
		// Free space on the data partition is available blocks times block size, formatted by
		// formatByteCount; if StatFs throws, the result stays null.
		File path = Environment.getDataDirectory();
		StatFs stat = null;
		long blockSize = 0;
		long blockAvailable = 0;
		String availableMemory = null;
		try {
			stat = new StatFs(path.getPath());
			blockSize = stat.getBlockSize();
			blockAvailable = stat.getAvailableBlocks();
			// Both factors are long variables, so the product is computed in long and does not
			// wrap for partitions above 2 GB.
			availableMemory = formatByteCount(blockAvailable * blockSize);
		} catch (Exception e ) {
			// silently handling
		}

		return availableMemory;
	}

	/**
	 * This method is responsible for showing memory details
	 */
	public static String getTotalMemorySize() {
		// Same computation as getAvailableMemorySize, but with the total block count in place of
		// the available blocks.
		File path = Environment.getDataDirectory();
		StatFs stat = null;
		long blockSize = 0;
		long blockTotal = 0;
		String totalMemoryStr = null;
		try {
			stat = new StatFs(path.getPath());
			blockSize = stat.getBlockSize();
			blockTotal = stat.getBlockCount();
			totalMemoryStr = formatByteCount(blockTotal * blockSize);

		} catch (Exception e) {
			// silently handling
		}
		return totalMemoryStr;
	}

	

	/**
	 * 
	 * This method implements the logic to confirm and start the Profile
	 * Update.
	 * 
	 * @param emailId
	 * @param mobNo
	 * @param message
	 */
	private void saveProfileUpdate(final String emailId, final String mobNo, String message) {
		// With no connection, nothing is written to the profile bean and no confirmation appears.
		if (AppUtils.hasNetConnection(currentActivity)) {
			if (message == null){
				message = "You are about to update your profile details.\n" + "Are you sure you want to proceed ?";
			} 
			// The new email and mobile are written into the shared profile details bean before the
			// user is asked, so they stay there even when the user answers No.
			AppGlobals.getProfileDetailsBean().setEmail(emailId);
			AppGlobals.getProfileDetailsBean().setMobNo(mobNo);
			AlertDialog.Builder alertBox = new AlertDialog.Builder(currentActivity)
					.setTitle("Confirm").setMessage(message)
					.setIcon(R.drawable.warning32x32);
			alertBox.setPositiveButton(android.R.string.yes,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialogInterface,
								int which) {
							// Only the profile id is passed to the task; the new email and mobile
							// are in the shared bean set above.
							new ProfileUpdateTask2(currentActivity).execute(AppGlobals
									.getProfileDetailsBean().getId());
						}
					});
			alertBox.setNegativeButton(android.R.string.no,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialogInterface,
								int which) {
							// the dialog will be closed
						}
					});
			alertBox.show();
		} else {
			if (!AlertHelper
					.error("Please make sure you have a data connection."))
				AppUtils.showDialog(currentActivity,
						"Please make sure you have a data connection.");
		}
	}

	/**
	 * This method is responsible for performing Bill Generation.
	 */
	final void generateBill(String currentReading, String readingDate) {
		// Starts at 0, so a KNo with no stored request number gets request number 1.
		int reqNo = 0;
		try {
			if (AppUtils.hasNetConnection(currentActivity)) {			
					// Fills the shared BillingDetails from the current KNo, the meter read bean's
					// bill round, the reading and date passed in, and LocationHelper's
					// coordinates, which can be null when location is not mandatory.
					AppGlobals.getBillingDetails().setKno(
							AppGlobals.getClientKNoMapping().getKno());
					AppGlobals.getBillingDetails().setBillRnd(
							AppGlobals.getMeterReadBean().getBillRnd());
					AppGlobals.getBillingDetails()
							.setMtrRd(currentReading);
					AppGlobals.getBillingDetails().setMtrRdDt(
							readingDate);
					AppGlobals.getBillingDetails().setLat(LocationHelper.lat);
					AppGlobals.getBillingDetails().setLon(LocationHelper.lon);

					// The BillingDetails that getBillingDetails returns for this KNo supplies the previous request
					// number.
					BillingDetails dbBillingDetails = AppGlobals
							.getDjbTrnMngr().getBillingDetails(
									AppGlobals.getClientKNoMapping().getKno());
					// A missing, null or empty stored number leaves reqNo at 0; a stored 4 gives
					// 5. A non-numeric value throws NumberFormatException, which the method's
					// catch absorbs, so nothing is stored or sent.
					if (dbBillingDetails != null
							&& dbBillingDetails.getReqNo() != null
							&& dbBillingDetails.getReqNo().length() != 0) {
						reqNo = Integer
								.parseInt(dbBillingDetails.getReqNo());
					}
					AppGlobals.getBillingDetails().setReqNo(
							Integer.toString(reqNo + 1));
					AppGlobals.getBillingDetails().setKno(
							AppGlobals.getClientKNoMapping().getKno());
					AppGlobals.getBillingDetails().setMtrRdRem("OK");

					// Deleting the KNo's stored record and then inserting the one built here
					// replaces the earlier request, so the incremented number is what the next
					// generation reads.
					AppGlobals.getDjbTrnMngr().deleteBillingDetails(
							AppGlobals.getClientKNoMapping().getKno());

					AppGlobals.getDjbTrnMngr().insertBillingDetails(
							AppGlobals.getBillingDetails());
					
					// Only the KNo is passed; the reading, date, location and the Base64 photo set
					// in onClick travel in the shared BillingDetails.
					new BillGenerateTask(currentActivity).execute(AppGlobals
							.getBillingDetails().getKno());
					
				}			
			
			else {
				// This branch uses AlertHelper.popup rather than error to decide on the fallback
				// dialog.
				if (!AlertHelper
						.popup("Please make sure you have a data connection."))
					AppUtils.showDialog(currentActivity,
							"Please make sure you have a data connection.");
			}
		} catch (NumberFormatException e) {
			// silently handling
		}
	}

	/**
	 * Implementing Singleton, so that only one instance of the BillController
	 * will be available. This would make easier to communicate information
	 * across.
	 * 
	 * @param activity
	 * @return
	 */
	public static BillController instance(Activity activity) {
		try {
			// Created lazily on the first call; later calls reuse it.
			if (null == sInstance) {
				sInstance = new BillController();
			}
		} catch (Exception e) {
			// silently handling
		}
		// The activity is replaced on every call, not only on creation, so later dialogs and
		// intents use the latest screen; an AlertHelper is also constructed for it each time.
		currentActivity = activity;
		new AlertHelper(activity);
		return sInstance;
	}

	/**
	 * This method implements the logic to handle the bill download.
	 * 
	 * @param billId
	 */

	public static void processBillDownLoad(String billId, Activity activity) {

		AppUtils.checkStoragePermission(activity);
		// A bill already saved under waterco on external storage is opened as a PDF; otherwise the
		// portal link is opened with ACTION_VIEW, left to whatever app handles it.
		String pdfName = "WaterCoBill_" + billId + ".pdf";
		File pdfFile = new File(Environment.getExternalStorageDirectory()
				+ "/waterco/" + pdfName);
		if (pdfFile.exists()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
			// FLAG_ACTIVITY_NO_HISTORY keeps the viewer out of the back stack once the user leaves
			// it.
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			activity.startActivity(intent);
		} else {
			if (AppUtils.hasNetConnection(activity)) {
				Uri uri = null;
				String urlString = null;
				String billDownLoadUrl = "https://portal.waterco.example/WaterCoPortal/portals/docServlet?billId=xxxxxxxxxxx&page=billreport&DocType=WaterCoBill.pdf";
				// replaceFirst reads billId as a replacement string, so a '$' or '\' in it would be
				// interpreted rather than copied.
				urlString = billDownLoadUrl.replaceFirst("xxxxxxxxxxx", billId);
				try {
					// The captcha value is the SHA-512 of the trimmed bill id, the map value under
					// k200 and today's date as yyyyMMdd, so it changes each calendar day.
					String SaveTime = new SimpleDateFormat("yyyyMMdd")
							.format(new Date());
					// If building or hashing throws, the += never assigns, and the link is opened
					// without the captchaValue parameter.
					urlString += "&captchaValue=" + HashUtils.sha512(billId.trim()
							+ MapCache.getMap(activity).get("k200") + SaveTime);
				} catch (Exception e) {
				}
				Intent intent1 = new Intent(Intent.ACTION_VIEW);
				uri = Uri.parse(urlString);
				intent1.setData(uri);
				activity.startActivity(intent1);
				// When more than getMilliseconds has passed since getStartingTime, a LoginTask is
				// started after the link has been opened.
				long ThisTime = System.currentTimeMillis();
				if (ThisTime - AppGlobals.getStartingTime() > AppGlobals
						.getMilliseconds()) {
					new LoginTask(activity).execute("");
				}
			} else {
				if (!AlertHelper
						.error("Please make sure you have a data connection."))
					AppUtils.showDialog(activity,
							"Please make sure you have a data connection.");
			}
		}
	}

	
	// Receipt version of processBillDownLoad, keyed by payment event id; it uses currentActivity
	// instead of a parameter, and when it starts a LoginTask it also asks the user to try again.
	public static void processReceiptDownLoad(String paymentEventId) {

		AppUtils.checkStoragePermission(currentActivity);
		String pdfName = "WaterCoReceipt_" + paymentEventId + ".pdf";
		File pdfFile = new File(Environment.getExternalStorageDirectory()
				+ "/waterco/" + pdfName);
		if (pdfFile.exists()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			currentActivity.startActivity(intent);
		} else {
			if (AppUtils.hasNetConnection(currentActivity)) {
				Uri uri = null;
				String urlString = null;
				String billDownLoadUrl = "https://portal.waterco.example/WaterCoPortal/portals/docServlet?paymentEventId=xxxxxxxxxxx&page=paymentreport&DocType=WaterCoReceipt.pdf";
				urlString = billDownLoadUrl.replaceFirst("xxxxxxxxxxx", paymentEventId);
				try {
					String SaveTime = new SimpleDateFormat("yyyyMMdd")
							.format(new Date());
					urlString += "&captchaValue=" + HashUtils.sha512(paymentEventId.trim()
							+ MapCache.getMap(currentActivity).get("k200") + SaveTime);
				} catch (Exception e) {
				}
				Intent intent1 = new Intent(Intent.ACTION_VIEW);
				uri = Uri.parse(urlString);
				intent1.setData(uri);
				currentActivity.startActivity(intent1);
				long ThisTime = System.currentTimeMillis();
				if (ThisTime - AppGlobals.getStartingTime() > AppGlobals
						.getMilliseconds()) {
					new LoginTask(currentActivity).execute("");
					AppUtils.showDialog(currentActivity,
							"Refreshing your session, Please wait and try again.");
				}
			} else {
				if (!AlertHelper
						.error("Please make sure you have a data connection."))
					AppUtils.showDialog(currentActivity,
							"Please make sure you have a data connection.");
			}
		}
	}

	// Dispatches on the clicked view's id, and an id with no case does nothing; each branch reads
	// its state from AppGlobals and its views from currentActivity.
	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.logOutButton:
			if (currentActivity != null) {

				// The dialog is made non-cancelable, so only its yes or no buttons close it.
				final Dialog dialog = AppUtils.showAlertDialog(currentActivity,
						"Do you want to log out?");
				dialog.setCancelable(false);

				if (dialog != null) {
					dialog.show();
				}

				Button yesDialogButton = (Button) dialog.findViewById(R.id.yes);
				yesDialogButton.setOnTouchListener(PressScaleTouchListener
						.instance());

				Button noDialogButton = (Button) dialog.findViewById(R.id.no);
				noDialogButton.setOnTouchListener(PressScaleTouchListener
						.instance());

				yesDialogButton.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						dialog.cancel();

						// Yes clears the logged-in flag and closes the dialog; nothing here leaves
						// the current screen.
						AppGlobals.setLoggedIn(false);

					}
				});
				noDialogButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialog.cancel();

					}
				});

			}
			break;

		case R.id.downloadButton:
			if (AppUtils.hasNetConnection(currentActivity)) {
				// A bill exists only when the shared BillDetails has a non-empty bill id;
				// otherwise the user is told no bill is generated for this cycle.
				if (AppGlobals.getBillDetails() != null
						&& AppGlobals.getBillDetails().getBillId() != null
						&& AppGlobals.getBillDetails().getBillId().length() != 0) {
					if (currentActivity != null) {
						AlertDialog.Builder alertBox = new AlertDialog.Builder(
								currentActivity)
								.setTitle("Confirm")
								.setMessage(
										"To perform this action you must have a PDF viewer. Click OK to Continue else Cancel.")
								.setIcon(R.drawable.warning32x32);
						alertBox.setPositiveButton(android.R.string.yes,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialogInterface,
											int which) {
										// The bill id is read again when Yes is pressed, not
										// captured when the dialog was built.
										BillController.processBillDownLoad(
												AppGlobals.getBillDetails()
														.getBillId(),
												currentActivity);
									}
								});
						alertBox.setNegativeButton(android.R.string.no,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialogInterface,
											int which) {
										// the dialog will be closed
									}
								});
						alertBox.show();
					}

				} else {
					/**
					 * Bill has not been generated
					 */
					AppUtils.showDialog(currentActivity,
							"Bill is not generated for this bill cycle.");
				}
			} else {
				if (!AlertHelper
						.error("Please make sure you have a data connection."))
					AppUtils.showDialog(currentActivity,
							"Please make sure you have a data connection.");
			}
			break;
		case R.id.downloadreceipt:
			if (AppUtils.hasNetConnection(currentActivity)) {
				final ArrayList<PaymentDetails> receiptList = (AppGlobals
						.getPaymentReceiptList());
				// Only the first receipt in the list is offered; an empty list, or a first entry
				// with a null or empty payment event id, shows the not-available message.
				if (null == receiptList || AppGlobals.getPaymentReceiptList().size() == 0
						|| (null == AppGlobals.getPaymentReceiptList())
						|| (null == AppGlobals.getPaymentReceiptList().get(0)
								.getPmtEvntId()
								|| (AppGlobals.getPaymentReceiptList().get(0)
										.getPmtEvntId().length() == 0))) {

					AppUtils.showDialog(currentActivity,
							"Receipt not yet available.");

				} else {
					if (currentActivity != null) {
						AlertDialog.Builder alertBox = new AlertDialog.Builder(
								currentActivity)
								.setTitle("Confirm")
								.setMessage(
										"To perform this action you must have a PDF viewer. Click OK to Continue else Cancel.")
								.setIcon(R.drawable.warning32x32);
						alertBox.setPositiveButton(android.R.string.yes,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialogInterface,
											int which) {
										// This is also read at click time from the first entry of
										// the current list.
										BillController
												.processReceiptDownLoad(AppGlobals
														.getPaymentReceiptList()
														.get(0).getPmtEvntId());
									}
								});
						alertBox.setNegativeButton(android.R.string.no,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialogInterface,
											int which) {
										// the dialog will be closed
									}
								});
						alertBox.show();
					}
				}
			} else {
				if (!AlertHelper
						.error("Please make sure you have a data connection."))
					AppUtils.showDialog(currentActivity,
							"Please make sure you have a data connection.");
			}

			break;
		case R.id.payNowButton:
			try {
				if (AppUtils.hasNetConnection(currentActivity)) {
					if (currentActivity != null) {
						// Opens WebViewPaymentActivity with no extras, and the current activity is
						// not finished.
						Intent intent = new Intent(currentActivity, WebViewPaymentActivity.class);
						currentActivity.startActivity(intent);
					}
				} else {
					if (!AlertHelper.error("Please make sure you have a data connection."))
						AppUtils.showDialog(currentActivity,
								"Please make sure you have a data connection.");
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			break;

		case R.id.btnGenBill:
			if (AppUtils.hasNetConnection(currentActivity)) {
				// Generation is allowed once per bill round: a non-empty bill id in the shared
				// BillDetails blocks it.
				BillDetails previousBill = AppGlobals.getBillDetails();
				if (previousBill != null && previousBill.getBillId() != null
						&& previousBill.getBillId().length() != 0) {
					if (!AlertHelper
							.popup("Bill can be generated only once during Bill Round."))
						AppUtils.showDialog(currentActivity,
								"Bill can be generated only once during Bill Round.");

				} else {
					final TextView userNote = (TextView) currentActivity
							.findViewById(R.id.userNote);

					final EditText editTextCurrentReading = (EditText) currentActivity
							.findViewById(R.id.currentMeterRead);

					// The current reading and the last actual read are taken from the screen as
					// trimmed text, and the later checks work on these strings.
					final String currentReading = editTextCurrentReading
							.getText().toString().trim();
					TextView textLastOkRead = (TextView) currentActivity
							.findViewById(R.id.actualPreviousMeterReads);
					final String lastOkRead = textLastOkRead
							.getText().toString().trim();

					if ("CAT I".equals(AppGlobals.getMeterReadBean().getCat())) {

						int readingDifference;
						try {
							readingDifference = Integer.parseInt(editTextCurrentReading.getText()
									.toString())
									- Integer.parseInt(textLastOkRead.getText()
											.toString());
						} catch (NumberFormatException e) {
							// invalid readings are reported by the checks below
							readingDifference = 0;
						}
						if (readingDifference > 250) {

							AlertDialog.Builder alertBox = new AlertDialog.Builder(
									currentActivity)
									.setTitle("Warning !")
									.setMessage(
											" Meter reading is abnormally high. Please recheck and try with correct "
													+ "reading(only KL reading in black colour to be filled)."
													+ "\nif problem persist please connect to respective zone or call 555-0100")
									.setIcon(R.drawable.error32x32);
							alertBox.setPositiveButton(android.R.string.ok,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialogInterface,
												int which) {
											dialogInterface.dismiss();
										}
									});
							alertBox.show();
							return;
						}
					}

					final TextView textLastReadRemark = (TextView) currentActivity
							.findViewById(R.id.previousMeterRemarksReading);
					final String lastReadRemark = textLastReadRemark
							.getText().toString().trim();

					final TextView textLastReadDate = (TextView) currentActivity
							.findViewById(R.id.previousMeterDateReading);
					final String lastReadDateText = textLastReadDate
							.getText().toString().trim();

					TextView textLastOkReadDate = (TextView) currentActivity
							.findViewById(R.id.actualPreviousMeterDate);
					final String lastOkReadDateText = textLastOkReadDate
							.getText().toString().trim();
					// Today's date is formatted to dd/MM/yyyy and parsed back below, which drops
					// the time of day so the day count comes out whole.
					SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
					Calendar cal = Calendar.getInstance();
					String dateOnSystem = dateFormat.format(cal.getTime());
					// A meter photo is required: without a path, the error dialog ends the click;
					// with one, the whole file is Base64-encoded into the shared BillingDetails
					// that generateBill later stores.
					if (AppGlobals.getPhotoPath() == null) {
						AlertDialog.Builder alertBox = new AlertDialog.Builder(
								currentActivity)
								.setTitle(R.string.title_error)
								.setMessage(
										"Image of the Meter Read is Mandatory, Please capture the Image to Proceed.")
								.setIcon(R.drawable.error32x32);
						alertBox.setPositiveButton(android.R.string.ok,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialogInterface,
											int which) {
										dialogInterface.dismiss();
									}
								});
						alertBox.setNegativeButton(android.R.string.no,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialogInterface,
											int which) {
										// the dialog will be closed
										dialogInterface.dismiss();
									}
								}).setCancelable(false);
						alertBox.show();
						return;
					} else {
						try {
							File file = new File(AppGlobals.getPhotoPath());
							FileInputStream fileInputStreamReader;

							byte[] bytes = null;

							fileInputStreamReader = new FileInputStream(file);
							// The buffer is sized from file.length(), and NO_WRAP keeps line
							// breaks out of the encoded text.
							bytes = new byte[(int) file.length()];
							fileInputStreamReader.read(bytes);
							String encodedFile = new String(
									Base64.encode(bytes, Base64.NO_WRAP));
							AppGlobals.getBillingDetails().setFile(encodedFile);
							fileInputStreamReader.close();
						} catch (Exception e1) {
						}
						// An encoded value that is null or empty stops the flow; a zero-length
						// photo file encodes to an empty string and ends up here.
						if (AppGlobals.getBillingDetails().getFile() == null
								|| AppGlobals.getBillingDetails().getFile()
										.length() == 0) {
							if (!AlertHelper
									.error("Image of the Meter Read is Mandatory, Please capture the Image to Proceed."))
								AppUtils.showDialog(currentActivity,
										"Please capture image of meter.");
							userNote.setError("Image of the Meter Read is Mandatory, Please capture the Image to Proceed.");
							return;
						}

					}

					// The checks then run in order: the reading must be present, the last read
					// remark must not be blank or one of the listed codes (compared ignoring
					// case), and the reading must exceed the last actual read.
					if (currentReading == null
							|| currentReading.length() == 0) {
						editTextCurrentReading
								.setError("This Field is Mandatory");
					} else if (lastReadRemark == null
							|| lastReadRemark.length() == 0
							|| lastReadRemark.equalsIgnoreCase("CUT")
							|| lastReadRemark.equalsIgnoreCase("NTRC")
							|| lastReadRemark.equalsIgnoreCase("NOWC")
							|| lastReadRemark.equalsIgnoreCase("BYPS")
							|| lastReadRemark.equalsIgnoreCase("DFMT")
							|| lastReadRemark.equalsIgnoreCase("MREV")
							|| lastReadRemark.equalsIgnoreCase("MTTM")
							|| lastReadRemark.equalsIgnoreCase("REP")
							|| lastReadRemark.equalsIgnoreCase("STP")
							|| lastReadRemark
									.equalsIgnoreCase("TEST")
							|| lastReadRemark.equalsIgnoreCase("UNMT")) {
						textLastReadRemark
								.setError("The consumer is not eligible for self billing. Please contact WaterCo.");
					} else {
						try {
							// Equal readings fail, so 1000 against 1000 is refused and 1001
							// passes; a reading that does not parse as int reaches the outer catch
							// and gets the valid-number error.
							if (!(Integer.parseInt(currentReading) > Integer
									.parseInt(lastOkRead))) {
								editTextCurrentReading
										.setError("Current Meter Read should be greater than Last Actual Meter Read.");
							} else {
								try {
									double avgMonthlyUsage = 0.0;
									Date currentDate = dateFormat
											.parse(dateOnSystem);
									Date previousDate = dateFormat
											.parse(lastReadDateText);
									Date lastOkReadDate = dateFormat
											.parse(lastOkReadDateText);
									// The order check uses the last read date shown, while the day
									// count below uses the last actual read date; a current date
									// equal to the last read date fails, because after is strict.
									if (currentDate.after(previousDate)) {
										float consumption = (float) (Integer
												.parseInt(currentReading) - Integer
												.parseInt(lastOkRead));

										// Both dates carry no time of day, so the long division
										// gives whole days before the float cast; avgMonthlyUsage
										// then holds a per-day rate, so 90 units over 30 days
										// gives 3.0.
										float days = (float) ((currentDate
												.getTime() - lastOkReadDate
												.getTime()) / (1000 * 60 * 60 * 24));
										avgMonthlyUsage = consumption / days;
										if ((AppGlobals.getMeterReadBean()
												.getCat() != null
												&& AppGlobals
														.getMeterReadBean()
														.getCat().length() != 0 && (AppGlobals
												.getMeterReadBean().getCat()
												.equalsIgnoreCase("CAT I") || 
												AppGlobals.getMeterReadBean()
												.getCat().equalsIgnoreCase("CAT IA")))) {
											if ((AppGlobals.getMeterReadBean()
													.getY() != null
													&& AppGlobals
															.getMeterReadBean()
															.getY().length() != 0
													&& AppGlobals
															.getMeterReadBean()
															.getX() != null
													&& AppGlobals
															.getMeterReadBean()
															.getX().length() != 0
													&& AppGlobals
															.getMeterReadBean()
															.getLstAvgCons() != null
													&& AppGlobals
															.getMeterReadBean()
															.getLstAvgCons()
															.length() != 0
													&& Float.parseFloat(AppGlobals
															.getMeterReadBean()
															.getLstAvgCons()) > 0)
													&& ((avgMonthlyUsage) > Float
															.parseFloat(AppGlobals
																	.getMeterReadBean()
																	.getY())
															&& (avgMonthlyUsage) > (Float
																	.parseFloat(AppGlobals
																			.getMeterReadBean()
																			.getX()) * Float
																	.parseFloat(AppGlobals
																			.getMeterReadBean()
																			.getLstAvgCons())))) {
												// getZ() is placed in front of a percent sign in the
												// message; the flagged reading still goes on, and
												// validatePreviewRequest asks the user to confirm
												// it.
												String errorMessage = "Please recheck the Meter Read Entered. Consumption is higher than "
														+ AppGlobals
																.getMeterReadBean()
																.getZ()
														+ "% of Previous Consumption.";
												validatePreviewRequest(
														currentReading,
														dateOnSystem,
														avgMonthlyUsage,
														errorMessage);
												return;
											}
										} else if (AppGlobals
												.getMeterReadBean().getCat() != null
												&& AppGlobals
														.getMeterReadBean()
														.getCat().length() != 0
												&& (AppGlobals
														.getMeterReadBean()
														.getCat()
														.equalsIgnoreCase("CAT II") || 
														AppGlobals.getMeterReadBean()
														.getCat().equalsIgnoreCase("CAT IIA"))) {
											// For CAT II and CAT IIA, only the getX() times
											// getLstAvgCons() limit applies, with no getY() floor;
											// with X 2 and average 2, a rate of 4.5 is flagged.
											if ((AppGlobals
													.getMeterReadBean()
													.getLstAvgCons() != null
													&& AppGlobals
															.getMeterReadBean()
															.getLstAvgCons()
															.length() != 0
													&& AppGlobals
															.getMeterReadBean()
															.getX() != null
													&& AppGlobals
															.getMeterReadBean()
															.getX().length() != 0 && Float
													.parseFloat(AppGlobals
															.getMeterReadBean()
															.getLstAvgCons()) > 0)
													&& (avgMonthlyUsage > (Float
															.parseFloat(AppGlobals
																	.getMeterReadBean()
																	.getX()) * Float
															.parseFloat(AppGlobals
																	.getMeterReadBean()
																	.getLstAvgCons())))) {
												String errorMessage = "Please recheck the Meter Read Entered. Consumption is higher than "
														+ AppGlobals
																.getMeterReadBean()
																.getZ()
														+ "% of Previous Consumption.";
												validatePreviewRequest(
														currentReading,
														dateOnSystem,
														avgMonthlyUsage,
														errorMessage);
												return;
											}
										}
										// Readings that are not flagged, and categories other than
										// these four, go to validatePreviewRequest without a
										// warning, with today's date text as the read date.
										validatePreviewRequest(
												currentReading,
												dateOnSystem, avgMonthlyUsage,
												null);
									} else {
										textLastReadDate
												.setError("Current Date must be greater than Last Meter Read Date. Please check your system date.");
									}
								} catch (ParseException e) {
									// A date field that does not parse as dd/MM/yyyy shows a
									// general error dialog instead of a field error.
									AppUtils.showDialog(
											currentActivity,
											"There was a problem while processing last request");
								}

							}
						} catch (Exception e) {
							editTextCurrentReading
									.setError("Current Meter Read should contain valid number.");
						}
					}

				}
			} else {
				if (!AlertHelper
						.error("Please make sure you have a data connection."))
					AppUtils.showDialog(currentActivity,
							"Please make sure you have a data connection.");
			}
			break;

		case R.id.buttonHelp:
			try {
				// Offline, the help content is cleared first; either way, HelpActivity opens and
				// this activity finishes, and the catch repeats the offline path.
				if (AppUtils.hasNetConnection(currentActivity)) {
					Intent helpActivity = new Intent(currentActivity,
							HelpActivity.class);
					helpActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					currentActivity.startActivity(helpActivity);
				} else {
					AppGlobals.setHelpContent(null);
					Intent helpActivity = new Intent(currentActivity,
							HelpActivity.class);
					helpActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					currentActivity.startActivity(helpActivity);
				}
				currentActivity.finish();
			} catch (Exception e) {
				AppGlobals.setHelpContent(null);
				Intent helpActivity = new Intent(currentActivity,
						HelpActivity.class);
				helpActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				currentActivity.startActivity(helpActivity);
				currentActivity.finish();
			}
			break;

		case R.id.linkForgetPassword:
			try {
				if (AppUtils.hasNetConnection(currentActivity)) {
					Intent intent = new Intent(currentActivity,
							RegistrationActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// RegistrationActivity serves several flows, chosen by the key extra:
					// forgotPassword here, and registration from the register and continue
					// buttons.
					intent.putExtra("key", "forgotPassword");
					currentActivity.startActivity(intent);
					currentActivity.finish();

				} else {
					if (!AlertHelper
							.error("Please make sure you have a data connection."))
						AppUtils.showDialog(currentActivity,
								"Please make sure you have a data connection.");
				}
			} catch (Exception e) {
				if (!AlertHelper
						.error("There was a problem while processing last request"))
					AppUtils.showDialog(currentActivity,
							"There was a problem while processing last request");
			}
			break;

		case R.id.register:

			try {
				final ArrayList<ClientKNoMapping> clientKNoMappingList = AppGlobals
						.getDjbTrnMngr().getVerifiedClientKNoMappings();
				// Device cap: once the list returned by getVerifiedClientKNoMappings reaches getMaxNoOfKno entries,
				// registration is refused before any connectivity check. The message comes from
				// "m230" when the map has it.
				if (clientKNoMappingList != null
						&& clientKNoMappingList.size() >= AppGlobals
								.getMaxNoOfKno()) {
					String errorMessage = null;
					if (MapCache.getMap(currentActivity) != null
							&& MapCache.getMap(currentActivity).get("m230") != null) {
						errorMessage = MapCache.getMap(currentActivity).get(
								"m230");
					} else {
						errorMessage = "You have reached maximum no. of KNO registration per device. Try after clearing application cache.";
					}
					if (!AlertHelper.error(errorMessage))
						AppUtils.showDialog(currentActivity, errorMessage);
				} else {
					if (AppUtils.hasNetConnection(currentActivity)) {
						Intent intent = new Intent(currentActivity,
								RegistrationActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("key", "registration");
						currentActivity.startActivity(intent);
						currentActivity.finish();
						

					} else {
						if (!AlertHelper
								.error("Please make sure you have a data connection."))
							AppUtils.showDialog(currentActivity,
									"Please make sure you have a data connection.");
					}
				}
			} catch (Exception e) {
				if (!AlertHelper
						.error("There was a problem while processing last request"))
					AppUtils.showDialog(currentActivity,
							"There was a problem while processing last request");
			}
			break;

		case R.id.buttonContinue:
			try {
				// There is no connection check here: a first run opens registration, otherwise
				// login opens, and this activity finishes.
				if (AppGlobals.isFirstRun()) {
					Intent intent = new Intent(currentActivity,
							RegistrationActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("key", "registration");
					currentActivity.startActivity(intent);
					currentActivity.finish();

				} else {
					Intent intent = new Intent(currentActivity,
							LoginActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					currentActivity.startActivity(intent);
					currentActivity.finish();
				}

			} catch (Exception e) {
				// silently handling, Actual exception information can be
				// retrieved from logs
				e.printStackTrace();
			}
			break;

		case R.id.captureImageButton:
			try {

				// With location mandatory and not yet known, the dialog's OK constructs a
				// LocationService when isLocationActive() is false, and the user must tap capture
				// again; otherwise memory is freed and the camera and storage permission check
				// starts.
				if (AppGlobals.getIsLocationMandatory()) {
					if (LocationHelper.lat == null
							|| LocationHelper.lon == null
							|| LocationHelper.lat.isEmpty()
							|| LocationHelper.lon.isEmpty()) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								currentActivity)
								.setTitle(R.string.title_error)
								.setMessage(
										"Unable to find Location, it may take some time to fetch your location.\n"
												+ "Please make sure your GPS is enabled or wait for some time and then try again.")
								.setIcon(R.drawable.error32x32)
								.setCancelable(false);
						builder.setPositiveButton(android.R.string.ok,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialogInterface,
											int which) {
										try {
											dialogInterface.dismiss();
											if (!LocationService
													.isLocationActive()) {
												new LocationService(
														currentActivity);
											}
										} catch (Exception e) {
											// silently handling
										}
									}
								});
						builder.show();
					} else {
						AppUtils.freeMemory();
						AppUtils.checkCameraStoragePermission(currentActivity);
					}
				} else {
					AppUtils.freeMemory();
					AppUtils.checkCameraStoragePermission(currentActivity);
				}

			} catch (Exception e) {
				if(currentActivity!=null)
					AppUtils.showDialog(currentActivity, "Please try again");
			}
			break;

		case R.id.updateProfile:
			if (AppUtils.hasNetConnection(currentActivity)) {
				EditText edtEmailAdd = (EditText) (currentActivity
						.findViewById(R.id.etEmailAdd));
				EditText edtMobileNumber = (EditText) (currentActivity
						.findViewById(R.id.etMobile));
				// The checks run in order: both fields present, email format, a 10-digit
				// all-number mobile other than ten zeros, then at least one value that differs
				// from the stored profile.
				String emailId = edtEmailAdd.getText().toString().trim();
				String mobNo = edtMobileNumber.getText().toString().trim();
				if (emailId == null || emailId.length() == 0) {
					edtEmailAdd.setError("This Field is Mandatory");
				} else if (mobNo == null || mobNo.length() == 0) {
					edtMobileNumber.setError("This Field is Mandatory");
				} else if (!AppUtils.isEmailValid(emailId)) {
					edtEmailAdd.setError("Enter Your Valid Email Id");
				} else if (mobNo.length() != 10
						|| !AppUtils.containsOnlyNumbers(mobNo)
						|| mobNo.equalsIgnoreCase("0000000000")) {
					edtMobileNumber.setError("Enter Your 10 digit Mobile No");
				} else if ((AppGlobals.getProfileBean() != null
						&& AppGlobals.getProfileBean().getEmail() != null && !emailId
						.equalsIgnoreCase(AppGlobals.getProfileBean()
								.getEmail().trim()))
						|| (AppGlobals.getProfileBean() != null
						&& AppGlobals.getProfileBean().getMobNo() != null && !mobNo
								.equalsIgnoreCase(AppGlobals.getProfileBean()
										.getMobNo().trim()))) {

					// Differences are found by comparing, ignoring case, against the stored values
					// with surrounding spaces trimmed.
					saveProfileUpdate(emailId, mobNo,null);

				} else {
					// Reached when both values match the stored ones, or when there is no stored
					// profile bean at all.
					edtMobileNumber.setError("No Change to update");
					edtEmailAdd.setError("No Change to update");
				}
			} else {
				if (!AlertHelper
						.error("Please make sure you have a data connection."))
					AppUtils.showDialog(currentActivity,
							"Please make sure you have a data connection.");
			}
			break;

		}

	}
}
