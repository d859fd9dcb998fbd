/*
 * Shows the portal's receipt list inside a WebView. onCreateView clears a window overlay, turns
 * off WebView debugging, shows a shared progress dialog and calls configureWebView, which enables
 * JavaScript, adds the bridge object, installs the clients and loads the receipt page with cached
 * auth values as headers. When a portal page reaches full progress, a hashed key and client
 * details are pushed into it through javascript: URLs before loadContent is called, and the
 * progress dialog is dismissed. Confirm prompts from the page become native dialogs, and those
 * about receipts start a download for the amount given in the message.
 */
package app.billing.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.tcs.djb.mob.utils.AlertHelper;
import com.tcs.djb.mob.utils.AppGlobals;
import com.tcs.djb.mob.utils.AppUtils;
import com.tcs.djb.mob.utils.BillController;
import com.tcs.djb.mob.utils.MapCache;
import com.tcs.djb.mob.utils.NetworkUtils;
import com.tcs.djb.mseva.R;

import app.connection.bridge.WebAppInterface;
import app.crypto.HashUtils;

import java.util.HashMap;
import java.util.Map;

public class ReceiptListFragment extends Fragment {
		public static final String IMAGE_RESOURCE_ID = "iconResourceID";
		public static final String ITEM_NAME = "itemName";
		/**
		 * Created in configureWebView and exposed to page scripts under the name Android.
		 */
		private WebAppInterface jsBridge;
		private WebView webView;

		/**
		 * True only for https URLs whose host equals the portal host, ignoring case; an http URL
		 * on the same host, a subdomain or null gives false. It decides both script injection and
		 * in-app navigation.
		 */
		private static boolean isPortalUrl(String url) {
			if (url == null) {
				return false;
			}
			Uri uri = Uri.parse(url);
			return "https".equalsIgnoreCase(uri.getScheme())
					&& "billing.example".equalsIgnoreCase(uri.getHost());
		}
		
		private void clearOverlay(){
			// Needs the activity's window, so it is called from onCreateView once the fragment is
			// attached.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // Android 4.3 or lower.
				  View view = getActivity().findViewById(android.R.id.content);
				  if (view instanceof FrameLayout) {
				   ((FrameLayout) view).setForeground(null);
				  }
				 } else { // Android 4.4 or higher.
				  ((ViewGroup) getActivity().getWindow().getDecorView()).getChildAt(0).setWillNotDraw(true);
				 }
			}
			@SuppressLint("NewApi")
			private static void disableDebugging() {
				try {
					// The setting is static and applies to every WebView in the process; below
					// KitKat nothing is done.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
						WebView.setWebContentsDebuggingEnabled(false);
						return;
					}
				} catch (Exception ex) {
				}
			}

		@SuppressLint("SetJavaScriptEnabled")
		private void configureWebView(final WebView w) {
			
			// JavaScript must be on for the bridge and for the javascript: calls made once a page
			// loads.
			w.getSettings().setJavaScriptEnabled(true);
			w.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			w.getSettings().setSupportMultipleWindows(true);
			w.setHorizontalScrollBarEnabled(false);
			w.setVerticalScrollBarEnabled(true);
			w.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			jsBridge = new WebAppInterface(getActivity());
			w.addJavascriptInterface(jsBridge, "Android");
			// The bridge and both clients are set before the load at the end of this method, so
			// the first page already goes through them.
			w.setWebViewClient(new ReceiptWebViewClient());
			w.setWebChromeClient(new WebChromeClient() {
				@Override
				public boolean onJsConfirm(WebView view, String url,
						final String message, final JsResult result) {
					// Confirms mentioning "receipt" get Ok/cancel. The amount is the text between
					// the first '(' and the first ')', e.g. "receipt (250.00)" gives "250.00".
					// Without both brackets the substring throws, the error is shown and the
					// result is cancelled.
					if (message != null && message.contains("receipt")) {
						// Returning true below tells the WebView the app shows the dialog itself,
						// so the page waits until one of these buttons calls confirm or cancel.
						new AlertDialog.Builder(getActivity())
								.setTitle(R.string.title_confirm)
								.setMessage(message)
								.setPositiveButton(R.string.Ok,
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												try {
													String amt = message
															.substring(
																	message.indexOf('(') + 1,
																	message.indexOf(')'));
													BillController
															.processReceiptDownLoad(amt);
												} catch (Exception e2) {
													e2.printStackTrace();
													AlertHelper.error("There was a problem while processing last request, try again, If Problem persist, please re-install the app.");
													result.cancel();
													return;
												}
												// Reached only if the amount was cut out and the
												// download call returned without throwing.
												result.confirm();
											}
										})
								.setNegativeButton(R.string.cancel,
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												result.cancel();
											}
										}).create().show();
					} else {
						new AlertDialog.Builder(getActivity())
								.setTitle(R.string.title_confirm)
								.setMessage(message)
								.setPositiveButton(R.string.yes,
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												result.confirm();
											}
										})
								.setNegativeButton(R.string.no,
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												result.cancel();
											}
										}).create().show();
					}

					return true;
				}

				@Override
				public void onProgressChanged(WebView view, int progress) {
					// The screen may have been left while the page was still loading.
					if (getActivity() == null) return;
					// Activity progress runs 0 to 10000, so the WebView's 0 to 100 is scaled, e.g.
					// 45 becomes 4500.
					getActivity().setProgress(progress * 100);
					if (progress == 100) {
						// Set before the setClient call below reads it through getAppId.
						AppGlobals.setAppId("YOUR_APP_ID");
						if (isPortalUrl(view.getUrl())) {
						try {
							String encryptKey = HashUtils.hashWithTimestamp(
									AppGlobals.getClientKNoMapping()
											.getId(),
									AppGlobals.getAuthDetails()
											.getKey(),
									AppGlobals
											.getClientKNoMapping()
											.getOtp());
							// Order matters: the key and client values reach the page before
							// loadContent asks it to fetch data. setClient takes client id, device
							// id, app id, MAC and IP in that order.
							w.loadUrl("javascript:setKey('" + encryptKey
									+ "');");
							w.loadUrl("javascript:setClient('"
									+ AppGlobals.getClientKNoMapping()
											.getId()
									+ "','"
									+ AppGlobals.getDeviceId()
									+ "','"
									+ AppGlobals.getAppId()
									+ "','"
									+ AppUtils
											.getMacId(getActivity())
									+ "','"
									+ NetworkUtils
											.getIPAddress(true) + "');");
							w.loadUrl("javascript:loadContent();");
						} catch (Exception e) {
							AlertHelper.error("There was a problem while processing last request, try again, If Problem persist, please re-install the app.");
						}
						}
						// Runs for any page reaching 100, portal or not; the global is cleared so
						// the next onCreateView builds a new dialog.
						if (AppGlobals.getProgressDialog() != null
								&& AppGlobals.getProgressDialog()
										.isShowing()) {
							AppGlobals.getProgressDialog().dismiss();
							AppGlobals.setProgressDialog(null);
						}
					}
				}
			});
			// Load the receipt list page
			if (MapCache.getMap(getActivity()) != null && MapCache.getMap(getActivity()).get("p400") != null) {
				Map<String, String> authDetailsMap = new HashMap<String, String>();
				Map<String, String> authRes = MapCache
						.getAuth(getActivity());
				// getAuth gives null when config a100 is absent.
				if (authRes != null)
				for (Map.Entry<String, String> entry : authRes
						.entrySet()) {
					authDetailsMap.put(entry.getKey(),
							entry.getValue());
				}

				// The copied auth entries are sent as extra HTTP headers on this request.
				w.loadUrl("https://billing.example/portal/receipt.jsp", authDetailsMap);
			} else {
				AlertHelper.error("There was a problem while processing last request, try again, If Problem persist, please re-install the app."); 
			}

		}
		
		/**
		 * Held statically, so newInstance hands back the same fragment on every call after the
		 * first.
		 */
		private static ReceiptListFragment instance;
		public static ReceiptListFragment newInstance() {
			try {
				if (instance == null) {
					instance = new ReceiptListFragment();
				}
			} catch (Exception e) {
			}
			return instance;
		}
		@Override 
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.receipt_list_screen, container, false);
			clearOverlay();
			webView = (WebView) rootView.findViewById(R.id.webViewReceiptList);
			disableDebugging();
			try {
				// A dialog is created only when none is showing; the user cannot cancel it, and
				// onProgressChanged dismisses it at 100.
				if (AppGlobals.getProgressDialog() == null	|| !AppGlobals.getProgressDialog().isShowing()) {
					AppGlobals.setProgressDialog(new ProgressDialog(getActivity()));
					AppGlobals.getProgressDialog().setCancelable(false);
					AppGlobals.getProgressDialog().setMessage("Please wait..");
					AppGlobals.getProgressDialog().setProgressStyle(ProgressDialog.STYLE_SPINNER);
					if (AppGlobals.getProgressDialog() != null) {
						AppGlobals.getProgressDialog().show();
					}
				}
			} catch (Exception e) {
			}
			// Runs last, after the WebView is found and the dialog shown, since it starts the page
			// load.
			configureWebView(webView);
			return rootView;
		}

		/**
		 * Static, so it holds no reference to the fragment; the two page callbacks only defer to
		 * the base class.
		 */
		static class ReceiptWebViewClient extends WebViewClient {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Both branches return true, so the WebView never navigates by itself: portal URLs
				// are loaded into the same view and others are handed to whatever app handles
				// ACTION_VIEW.
				if (isPortalUrl(url)) {
					view.loadUrl(url);
					return true;
				}
				try {
					// If no app can open the URL the exception is swallowed and the current page
					// stays.
					view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (Exception e) {
				}
				return true;
			}
		}

	}
