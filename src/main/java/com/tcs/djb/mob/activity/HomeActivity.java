/*
 * Main screen after login: a toolbar with a navigation drawer whose menu swaps fragments in
 * R.id.content_frame, opens other activities or starts background tasks. onCreate fills the drawer
 * header from stored account details and always starts on HomeFragment. Most menu actions first
 * check connectivity, marking the session logged in when online or showing a data-connection
 * dialog otherwise. Billing actions reset shared state in AppGlobals before showing their
 * fragments. The fragment tags used here let onBackPressed and onActivityResult find those
 * fragments again.
 */
package com.tcs.djb.mob.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.billing.ui.BillFragment;
import app.billing.ui.BillPreviewFragment;
import app.billing.ui.GenerateBillFragment;
import app.billing.ui.GrievanceFragment;
import app.billing.ui.HomeFragment;
import app.billing.ui.ReceiptListFragment;
import app.billing.task.MeterReadDownloadTask;
import app.billing.task.ProfileUpdateTask;

import com.google.android.material.navigation.NavigationView;
import com.tcs.djb.mob.beans.dynamicdata.MeterReadBean;
import com.tcs.djb.mob.beans.json.AccountDetails;
import com.tcs.djb.mob.beans.json.BillingDetails;
import com.tcs.djb.mob.utils.AlertHelper;
import com.tcs.djb.mob.utils.AppGlobals;
import com.tcs.djb.mob.utils.AppUtils;
import com.tcs.djb.mob.utils.MapCache;
import com.tcs.djb.mseva.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		
		super.onActivityResult(requestCode, resultCode, intent);
		// Result code 111 is routed to the fragment tagged "FragmentGenerateBill" so that it can
		// refresh its meter image.
		if (requestCode == 111) {
			GenerateBillFragment generateBillFragment = (GenerateBillFragment) getFragmentManager().findFragmentByTag("FragmentGenerateBill");
			generateBillFragment.updateMtrImg();
		}
	}

	@Override
	public void onBackPressed() {

		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		// An open drawer absorbs the first back press.
		if (drawer.isDrawerOpen(Gravity.START)) {
			drawer.closeDrawer(Gravity.START);
		} else {
			// Replacing the home fragment removes it, so this lookup finds it only while home is
			// on screen. Back therefore leaves the activity only from home, and any other screen
			// returns to home first.
			if (getFragmentManager().findFragmentByTag("FragmentHome") instanceof HomeFragment) {
				super.onBackPressed();
			} else {
				getFragmentManager().beginTransaction().replace(R.id.content_frame, new HomeFragment(), "FragmentHome").commit();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// DrawerLayout
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		NavigationView navigationView = findViewById(R.id.nav_view);

		// ActionBarDrawerToggle
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		// syncState aligns the toolbar's drawer icon with the current open or closed state.
		drawer.addDrawerListener(toggle);
		toggle.syncState();
		navigationView.setNavigationItemSelectedListener(this);

		// DrawerLayout elements fill
		TextView userNameView = navigationView.getHeaderView(0).findViewById(R.id.tv_user_name);
		TextView userAddressView = navigationView.getHeaderView(0).findViewById(R.id.tv_user_address);
		SharedPreferences prefs = getApplicationContext().getSharedPreferences("prefs", MODE_PRIVATE);
		AccountDetails account;
		// The logged-in kNo is used when no kNo is stored. The header is filled only if an account
		// is found for the key.
		if ((account = AppGlobals.getDjbTrnMngr().getAccountDetails(prefs.getString("kNo", AppGlobals.getKno()))) != null) {
			if (account.getName() != null) {
				userNameView.setText("" + account.getName());
			}
			if (account.getAddr() != null) {
				userAddressView.setText("" + account.getAddr());
			}
		}

		// Online, the session is marked logged in. Offline, the dialog is shown only when
		// AlertHelper.popup returns false for the message. The same pattern repeats in the menu
		// handler below.
		if (AppUtils.hasNetConnection(HomeActivity.this)) {
			AppGlobals.setLoggedIn(true);
		} else if (!AlertHelper.popup("Please make sure you have a data connection.")) {
			AppUtils.showDialog(HomeActivity.this, "Please make sure you have a data connection.");
		}

		// Home is committed first, so any menu 1 redirect that follows replaces it right away.
		getFragmentManager().beginTransaction().replace(R.id.content_frame, new HomeFragment(), "FragmentHome").commit();
		// MeterReadDownloadTask restarts this screen with menu 1 when it refreshed the read under the generate-bill screen.
		if (getIntent().getIntExtra("MenuSelected", 0) == 1)
			onNavigationItemSelected(navigationView.getMenu().findItem(R.id.nav_gen_bill));
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem menuItem) {
		
		// Handle navigation view item clicks here.
		int id = menuItem.getItemId();

		if (id == R.id.nav_home) {
			if (AppUtils.hasNetConnection(HomeActivity.this)) {
				AppGlobals.setLoggedIn(true);
			} else if (!AlertHelper.popup("Please make sure you have a data connection.")) {
				AppUtils.showDialog(HomeActivity.this, "Please make sure you have a data connection.");
			}
			getFragmentManager().beginTransaction().replace(R.id.content_frame, new HomeFragment(), "FragmentHome").commit();
		} else if (id == R.id.nav_gen_bill) {
			if (AppUtils.hasNetConnection(HomeActivity.this)) {

				// Clears the previous photo and billing details so that a new bill starts from
				// empty shared state.
				AppGlobals.setPhoto(null);
				AppGlobals.setPhotoPath(null);
				AppGlobals.generateBill = true;
				AppGlobals.setBillingDetails(new BillingDetails());
				SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
				ArrayList<MeterReadBean> meterReadBeans = AppGlobals.getDjbTrnMngr().getMeterReadData(AppGlobals.getClientKNoMapping().getKno());
				// Stored reads are split into three cases: some read has expired, so the reads are
				// downloaded again; none has expired, so one read is chosen; or no reads are
				// stored.
				if (meterReadBeans != null && meterReadBeans.size() != 0) {
					// Look for a stored meter read whose billing round has already expired
					boolean isFound = false;
                    for (MeterReadBean dbMeterReadBean : meterReadBeans) {
                        try {
                            // Today is formatted and parsed again so that both sides are midnight
                            // dates. Because after() is strict, a read expiring today does not
                            // count as expired. Expiry strings that cannot be parsed are skipped.
                            Date expDate = format.parse(dbMeterReadBean.getBillRndExpDt());
                            String currentDate = format.format(Calendar.getInstance().getTime());
                            if (format.parse(currentDate).after(expDate)) {
                                isFound = true;
                                break;
                            }
                        } catch (ParseException e1) {
                            continue;
                        }
                    }
					if (!isFound) {
						// Sets each read in turn and stops at the first whose expiry is strictly
						// after today. If none qualifies, for example when all expire today or
						// cannot be parsed, the last read in the list stays selected.
						for (MeterReadBean dbMeterReadBean : meterReadBeans) {
							AppGlobals.setMeterReadBean(dbMeterReadBean);
							Date expDate = null;
							try {
								expDate = format.parse(dbMeterReadBean.getBillRndExpDt());
								String currentDate = format.format(Calendar.getInstance().getTime());
								if (format.parse(currentDate).before(expDate)) {
									AppGlobals.setMeterReadBean(dbMeterReadBean);
									break;
								}
							} catch (Exception e1) {
								continue;
							}
						}
						AppGlobals.setBillDetails(AppGlobals.getDjbTrnMngr().getBillDetails(AppGlobals.getClientKNoMapping().getKno()));
						// A stored bill with a non-blank id opens the generated-bill view.
						// Otherwise the generate-bill screen opens, under the tag that
						// onActivityResult looks up.
						if (AppGlobals.getBillDetails() != null && AppGlobals.getBillDetails().getBillId() != null && AppGlobals.getBillDetails().getBillId().trim().length() != 0) {
							getFragmentManager().beginTransaction().replace(R.id.content_frame, new BillFragment(), "FragmentGeneratedBill").commit();
						} else {
							if (AppUtils.hasNetConnection(HomeActivity.this)) {
								AppGlobals.setLoggedIn(true);
							} else if (!AlertHelper.popup("Please make sure you have a data connection.")) {
								AppUtils.showDialog(HomeActivity.this, "Please make sure you have a data connection.");
							}
							getFragmentManager().beginTransaction().replace(R.id.content_frame, GenerateBillFragment.newInstance(), "FragmentGenerateBill").commit();
						}
					} else {
						if (AppUtils.hasNetConnection(HomeActivity.this)) {
							// The expired reads are deleted before the download so that the fresh
							// data replaces them. According to the existing note in onCreate, the
							// task then restarts this screen with menu 1.
							AppGlobals.getDjbTrnMngr().deleteMeterReadData(AppGlobals.getClientKNoMapping().getKno());
							new MeterReadDownloadTask(HomeActivity.this).execute(AppGlobals.getAuthDetails().getId());
						} else if (!AlertHelper.popup("Please make sure you have a data connection.")) {
							AppUtils.showDialog(HomeActivity.this, "Please make sure you have a data connection.");
						}
					}
				} else {
					if (AppUtils.hasNetConnection(HomeActivity.this)) {
						// With no stored reads, a download starts only while the time since
						// AppGlobals' starting time is within its configured window. Later
						// selections do nothing.
						if (System.currentTimeMillis() - AppGlobals.getStartingTime() <= AppGlobals.getMilliseconds()) {
							AppGlobals.getDjbTrnMngr().deleteMeterReadData(AppGlobals.getClientKNoMapping().getKno());
							new MeterReadDownloadTask(HomeActivity.this).execute(AppGlobals.getAuthDetails().getId());
						}
					} else if (!AlertHelper.popup("Please make sure you have a data connection.")) {
						AppUtils.showDialog(HomeActivity.this, "Please make sure you have a data connection.");
					}
				}
			} else if (!AlertHelper.popup("Please make sure you have a data connection.")) {
				AppUtils.showDialog(HomeActivity.this, "Please make sure you have a data connection.");
			}
		} else if (id == R.id.nav_pre_view_bill) {
			if (AppUtils.hasNetConnection(HomeActivity.this)) {
				AppGlobals.setPhoto(null);
				AppGlobals.setPhotoPath(null);
				AppGlobals.generateBill = true;
				AppGlobals.setBillingDetails(new BillingDetails());
				AppGlobals.setLoggedIn(true);
				// The preview fragment is shown immediately; a meter read is downloaded only when
				// none is held yet.
				getFragmentManager().beginTransaction().replace(R.id.content_frame, new BillPreviewFragment(), "FragmentPreviewBill").commit();
				if (AppGlobals.getMeterReadBean() == null) {
					new MeterReadDownloadTask(HomeActivity.this).execute(AppGlobals.getAuthDetails().getId());
				}
			} else if (!AlertHelper.popup("Please make sure you have a data connection.")) {
				AppUtils.showDialog(HomeActivity.this, "Please make sure you have a data connection.");
			}
		} else if (id == R.id.nav_download_bill) {
			Intent intent = new Intent(HomeActivity.this, DownloadBillActivity.class);
			startActivity(intent);
		} else if (id == R.id.nav_download_receipt) {
			if (AppUtils.hasNetConnection(HomeActivity.this)) {
				AppGlobals.setLoggedIn(true);
			} else if (!AlertHelper.popup("Please make sure you have a data connection.")) {
				AppUtils.showDialog(HomeActivity.this, "Please make sure you have a data connection.");
			}
			// This fragment and the grievance fragment are added without tags, so onBackPressed
			// treats them as non-home screens.
			getFragmentManager().beginTransaction().replace(R.id.content_frame, new ReceiptListFragment()).commit();
		} else if (id == R.id.nav_grievance) {
			if (AppUtils.hasNetConnection(HomeActivity.this)) {
				AppGlobals.setLoggedIn(true);
			} else if (!AlertHelper.popup("Please make sure you have a data connection.")) {
				AppUtils.showDialog(HomeActivity.this, "Please make sure you have a data connection.");
			}
			getFragmentManager().beginTransaction().replace(R.id.content_frame, new GrievanceFragment()).commit();
		} else if (id == R.id.nav_payment) {
			if (AppUtils.hasNetConnection(HomeActivity.this)) {
				AppGlobals.setLoggedIn(true);
			} else if (!AlertHelper.popup("Please make sure you have a data connection.")) {
				AppUtils.showDialog(HomeActivity.this, "Please make sure you have a data connection.");
			}
			Intent intent = new Intent(HomeActivity.this, WebViewPaymentActivity.class);
			startActivity(intent);
		} else if (id == R.id.nav_customer_care) {
			if (AppUtils.hasNetConnection(HomeActivity.this)) {
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:5550100"));
				int permissionCheck = androidx.core.content.ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.CALL_PHONE);
				// Without the call permission, the permission is requested and the method returns
				// early, leaving the drawer open. The call is placed only on a later selection,
				// once the permission is granted.
				if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
					String[] perms = {Manifest.permission.CALL_PHONE};
					requestPermissions(perms, 1);
					return true;
				} else {
					startActivity(intent);
				}
			} else if (!AlertHelper.popup("Please make sure you have a data connection.")) {
				AppUtils.showDialog(HomeActivity.this, "Please make sure you have a data connection.");
			}
		} else if (id == R.id.nav_about) {
			try {
				String message = null;
				// The about text comes from the cached message map key "m100", with <br> turned
				// into newlines, and a built-in text is used when it is absent. Any exception,
				// including a failed package lookup, silently shows nothing.
				if (MapCache.getMap(HomeActivity.this) != null && MapCache.getMap(HomeActivity.this).get("m100") != null) {
					message = MapCache.getMap(HomeActivity.this).get("m100").replaceAll("<br>", "\n");
				}
				if (message == null) {
					message = "Acme Water reserves the right to collect anonymous statistics of application usability and user actions within the application.";
				}
				String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
				new AlertDialog.Builder(HomeActivity.this).setMessage("About app : mSeva" + "\n" + "Version : " + versionName + "\n" + message).setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
			} catch (Exception e1) {
			}
		} else if (id == R.id.nav_email) {
			if (AppUtils.hasNetConnection(HomeActivity.this)) {
				String[] recipients = {"support@portal.example"};
				Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
				emailIntent.setData(Uri.parse("mailto:")); // only email apps should handle this
				emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Error in mSeva");
				// The intent starts only if some app can handle mailto; otherwise nothing happens.
				if (emailIntent.resolveActivity(getPackageManager()) != null) {
					startActivity(emailIntent);
				}
			} else if (!AlertHelper.popup("Please make sure you have a data connection.")) {
				AppUtils.showDialog(HomeActivity.this, "Please make sure you have a data connection.");
			}
		} else if (id == R.id.nav_profile) {
			if (AppUtils.hasNetConnection(HomeActivity.this)) {
				new ProfileUpdateTask(HomeActivity.this).execute(AppGlobals.getAuthDetails().getId());
			} else if (!AlertHelper.popup("Please make sure you have a data connection.")) {
				AppUtils.showDialog(HomeActivity.this, "Please make sure you have a data connection.");
			}
		} else if (id == R.id.nav_logout) {
			try {
				new AlertDialog.Builder(HomeActivity.this).setTitle(R.string.title_confirm).setMessage("Are you sure you want to logout ?").setIcon(R.drawable.confirm32x32).setPositiveButton(R.string.logout, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						// Confirming logout clears the logged-in flag and stored login details. It
						// then opens LoginActivity with CLEAR_TOP and finishes this screen.
						AppGlobals.setLoggedIn(false);
						AppUtils.removeLoginDetails(HomeActivity.this);
						Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
						intent.putExtra("LoginStatus", false);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
					}
				}).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
			} catch (Exception e) {
			}
		}
		// Every handled item except the early permission return ends here, closing the drawer and
		// reporting the item as handled.
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		drawer.closeDrawer(Gravity.START);
		return true;
	}
}
