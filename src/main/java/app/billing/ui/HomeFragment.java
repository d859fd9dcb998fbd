/*
 * Shows the consumer's home summary and the self-billing switch. On each resume loadUserData reads
 * the client mapping and auth details from AppGlobals, builds a hashed key plus the device, MAC
 * and IP values, wires the three buttons and calls loadHomeDetails. The home, enable and disable
 * requests all post the same AuthDetails block and get their replies through ResultCallback.
 * showHomeDetails fills the text views, sets which self-billing button shows, rebuilds the bill
 * and payment rows, stores the payments through the transaction manager and draws the consumption
 * graph from Base64.
 */
package app.billing.ui;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tcs.djb.mob.activity.WebViewPaymentActivity;
import com.tcs.djb.mob.beans.json.PaymentDetails;
import com.tcs.djb.mob.utils.AppGlobals;
import com.tcs.djb.mob.utils.AppUtils;
import com.tcs.djb.mob.utils.NetworkUtils;
import com.tcs.djb.mseva.R;

import app.billing.task.ServerRequest;
import app.connection.dialog.ResultCallback;
import app.crypto.HashUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * View fields are bound once per view creation; the request fields below are refreshed on every
 * resume.
 */
public class HomeFragment extends Fragment {
		/**
		 * all view field variables
		 */
		/** TextView for displaying the value of kNo in home page. */
		private TextView knoText;
		/** TextView for displaying the value of Name in home page. */
		private TextView nameText;
		/** TextView for displaying the value of Address in home page. */
		private TextView addressText;
		/** TextView for displaying the value of Meter No in home page. */
		private TextView meterNoText;
		/** TextView for displaying the value of Outstanding in home page. */
		private TextView outstandingText;
		/** LinearLayout for displaying the value of Bill history in home page. */
		private LinearLayout billHistoryLayout;
		/** LinearLayout for displaying the value of Payment history in home page. */
		private LinearLayout payHistoryLayout;
		/** ImageView for displaying the value of consumption graph in home page. */
		private ImageView consumptionImage;
		/** Button for payment. */
		private Button payNowButton;
		/** Button for enabling self billing. */
		private Button enableSelfBillButton;
		/** Button for disabling self billing. */
		private Button disableSelfBillButton;
		
		/**
		 * variables for sending request
		 */
		private String deviceId;
		/**
		 * These request values are refilled by loadUserData on each resume and copied into the
		 * AuthDetails block of every request this fragment sends.
		 */
		private String clientId;
		private String appId;
		private String macAddress;
		private String ipAddress;
		/**
		 * Keeps its previous value, null on the first run, if the hash call throws.
		 */
		private String encryptedKey;
		
		/**
		 * called when fragment view is created
		 */
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// With a null parent the root's layout_ attributes are not applied; the fragment
			// manager attaches the returned view.
			View rootView= inflater.inflate(R.layout.frag_home, null);
			// onResume runs after this, so the view fields are set before loadUserData uses them.
			bindViews(rootView);
			return rootView;
		}
		
		/** called when fragment is resumed. */
		@Override
		public void onResume() {
			super.onResume();
			// Runs on every return to the foreground, so credentials, listeners and home details
			// are refreshed each time.
			loadUserData();
		}
		
		/**
		 * initialize views for particular fragment.
		 *
		 * @param rootView the root view
		 */
		private void bindViews(View rootView) {
			knoText= (TextView) rootView.findViewById(R.id.tv_kno);
			nameText= (TextView) rootView.findViewById(R.id.tv_name);
			addressText= (TextView) rootView.findViewById(R.id.tv_address);
			meterNoText= (TextView) rootView.findViewById(R.id.tv_meter_no);
			outstandingText= (TextView) rootView.findViewById(R.id.tv_outstanding);
			billHistoryLayout= (LinearLayout) rootView.findViewById(R.id.ll_bill_history);
			payHistoryLayout= (LinearLayout) rootView.findViewById(R.id.ll_pay_history);
			consumptionImage= (ImageView) rootView.findViewById(R.id.iv_consumption);
			payNowButton= (Button) rootView.findViewById(R.id.btn_pay_now);
			enableSelfBillButton= (Button) rootView.findViewById(R.id.btn_enable_self_bill);
			disableSelfBillButton= (Button) rootView.findViewById(R.id.btn_disable_self_bill);
		}
		
		/**
		 * load user data.
		 */
		private void loadUserData() {
			// Must precede the getAppId read below, which picks up this value.
			AppGlobals.setAppId("YOUR_APP_ID");
				clientId = AppGlobals.getClientKNoMapping().getId(); 
				String authKey = AppGlobals.getAuthDetails().getKey();
				String otpGen = AppGlobals.getClientKNoMapping().getOtp();
			try {
				// The key is hashed from the client id, the auth key and the otp of the client
				// mapping.
				encryptedKey = HashUtils.hashWithTimestamp(clientId,authKey, otpGen);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
				deviceId = AppGlobals.getDeviceId();
				appId = AppGlobals.getAppId();
				macAddress = AppUtils.getMacId(getActivity());
				ipAddress = NetworkUtils.getIPAddress(true);
				
				// Only one button is made visible here; the other is hidden later when a server
				// reply sets both visibilities in showHomeDetails or the enable and disable
				// callbacks.
				if(AppGlobals.isIsSelfEnable()){
					disableSelfBillButton.setVisibility(View.VISIBLE);
				}else{
					enableSelfBillButton.setVisibility(View.VISIBLE);
				}
				
			
			 // setOnClickListener replaces any earlier listener, so repeated resumes do not stack
			 // handlers.
			 payNowButton.setOnClickListener(new View.OnClickListener() {
				 @Override
				 public void onClick(View v) {
					 Intent intent = new Intent(getActivity(), WebViewPaymentActivity.class);
					startActivity(intent);
				 }
			 });
			 enableSelfBillButton.setOnClickListener(new View.OnClickListener() {
				 @Override
				 public void onClick(View v) {
					 enableSelfBill();
				 }
			 });
			 disableSelfBillButton.setOnClickListener(new View.OnClickListener() {
				 @Override
				 public void onClick(View v) {
					 disableSelfBill();
				 }
			 });
			 
			// Must come last, after the request fields above are filled, since the request reads
			// them.
			loadHomeDetails();
		}
		
		/**
		 * disable self bill.
		 */
		private void disableSelfBill(){
			try{
				// Request shape is {"AuthDetails":{appId, srcId as device id, mac, ip, id, key}},
				// the same block loadHomeDetails and enableSelfBill send.
				JSONObject authDetails = new JSONObject();
				authDetails.put("appId", appId);
				authDetails.put("srcId", deviceId);
				authDetails.put("mac", macAddress);
				authDetails.put("ip", ipAddress);
				authDetails.put("id",clientId);
				authDetails.put("key", encryptedKey);
	
				JSONObject request =new JSONObject();
				request.put("AuthDetails", authDetails);
				
				new ServerRequest(getActivity()).postRequest(getActivity(), request, "https://billing.example/portal/ws/bill/disable",new ResultCallback(){
					@Override
					public void onPostExecute(String data) {
						// The screen may have been left before the reply came.
						if (getActivity() == null) return;
						try {
							JSONObject response = new JSONObject(data);
							// The reply is expected as {"BillDetails":{"status","msg"}}; a missing
							// key throws and only the stack trace is printed.
							response = response.getJSONObject("BillDetails");
							// Only status "S" swaps the buttons; any other status leaves them but
							// still shows the server message. The AppGlobals flag is not touched
							// here and is reset from selfBillingStatus on the next home load.
							if(response.getString("status").equals("S")){
								enableSelfBillButton.setVisibility(View.VISIBLE);
								disableSelfBillButton.setVisibility(View.GONE);
							}
							AppUtils.showAlertSelf(getActivity(), response.getString("msg")).show();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		/** Enable self bill. */
		private void enableSelfBill(){
			try{
				JSONObject authDetails = new JSONObject();
				authDetails.put("appId", appId);
				authDetails.put("srcId", deviceId);
				authDetails.put("mac", macAddress);
				authDetails.put("ip", ipAddress);
				authDetails.put("id",clientId);
				authDetails.put("key", encryptedKey);
	
				JSONObject request =new JSONObject();
				request.put("AuthDetails", authDetails);
				
				new ServerRequest(getActivity()).postRequest(getActivity(), request, "https://billing.example/portal/ws/bill/enable",new ResultCallback(){
					@Override
					public void onPostExecute(String data) {
						// The screen may have been left before the reply came.
						if (getActivity() == null) return;
						try {
							JSONObject response = new JSONObject(data);
							response = response.getJSONObject("BillDetails");
							// Mirror of disableSelfBill: on "S" the disable button appears and the
							// enable button is hidden.
							if(response.getString("status").equals("S")){
								disableSelfBillButton.setVisibility(View.VISIBLE);
								enableSelfBillButton.setVisibility(View.GONE);
							}
							AppUtils.showAlertSelf(getActivity(), response.getString("msg")).show();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		/** Load home details from server. */
		private void loadHomeDetails(){
			try{
				JSONObject authDetails = new JSONObject();
				authDetails.put("appId", appId);
				authDetails.put("srcId", deviceId);
				authDetails.put("mac", macAddress);
				authDetails.put("ip", ipAddress);
				authDetails.put("id",clientId);
				authDetails.put("key",encryptedKey);
				
				JSONObject request =new JSONObject();
				request.put("AuthDetails", authDetails);
				
				new ServerRequest(getActivity()).postRequest(getActivity(), request, "https://billing.example/portal/ws/cons/home",new ResultCallback(){
					@Override
					public void onPostExecute(String data) {
						// The screen may have been left before the reply came.
						if (getActivity() == null) return;
						Log.e("response", data);
						// The raw reply text is handed over; all parsing and error handling happen
						// in showHomeDetails.
						showHomeDetails(data);
					}
				});
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		/**
		 * show the loaded home details.
		 *
		 * @param data the data
		 */
		private void showHomeDetails(String data) {
			try {
				JSONObject jObject = new JSONObject(data);
				// All fields live under "UserHomeDetails"; a missing object or key throws
				// JSONException, which stops every later step, e.g. no "meterNo" leaves
				// outstanding, history and graph as they were.
				JSONObject response = jObject.getJSONObject("UserHomeDetails");
				knoText.setText(response.getString("kno"));
				try{
				// Address alone has its own catch, so a missing address keeps the old text and the
				// rest still loads.
				addressText.setText(response.getString("address"));
				}catch(Exception e){}
				nameText.setText(response.getString("name"));
				meterNoText.setText(response.getString("meterNo"));
				// Shown as "Rs." plus the server text, e.g. "1500" becomes "Rs.1500".
				outstandingText.setText("Rs."+response.getString("outstandingAmount"));

                // Only the exact value "Y" counts as enabled; anything else, including "y", is
                // treated as disabled. The global flag is set too, so loadUserData shows the
                // matching button on the next resume.
                if(response.getString("selfBillingStatus").equals("Y")){
					AppGlobals.setIsSelfEnable(true);
				disableSelfBillButton.setVisibility(View.VISIBLE);
				enableSelfBillButton.setVisibility(View.GONE);
                }else{
                	AppGlobals.setIsSelfEnable(false);
                	enableSelfBillButton.setVisibility(View.VISIBLE);
    				disableSelfBillButton.setVisibility(View.GONE);
                }
				
				JSONArray bills = response.getJSONArray("billHistory");
				// Clearing first keeps rows from piling up, since the reply is loaded again on
				// every resume.
				billHistoryLayout.removeAllViews();
				// Each entry needs id, date, amount and dueDate; a missing one throws midway and
				// leaves the rows already added.
				for(int i=0;i<bills.length();i++){
					 JSONObject bill = bills.getJSONObject(i);
		             LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		             View billRow = inflater.inflate(R.layout.home_bill_history_child, null, false);
		             TextView idText = (TextView) billRow.findViewById(R.id.tv_id);
		             TextView dateText = (TextView) billRow.findViewById(R.id.tv_date);
		             TextView amountText = (TextView) billRow.findViewById(R.id.tv_amount);
		             TextView dueText = (TextView) billRow.findViewById(R.id.tv_due_date);
		             idText.setText(bill.getString("id"));
		             dateText.setText(bill.getString("date"));
		             amountText.setText(bill.getString("amount"));
		             dueText.setText(bill.getString("dueDate"));
					 billHistoryLayout.addView(billRow);
				}
				
				JSONArray pays = response.getJSONArray("paymentHistory");
				payHistoryLayout.removeAllViews();
				// Payments are collected while rows are built and stored only after the loop, so
				// an error in any row stores none of them.
				ArrayList<PaymentDetails> payments = new ArrayList<>();
				for(int i=0;i<pays.length();i++){
					 JSONObject pay = pays.getJSONObject(i);
		             LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		             View paymentRow = inflater.inflate(R.layout.home_pay_history_child, null, false);
		             TextView idText = (TextView) paymentRow.findViewById(R.id.tv_id);
		             TextView dateText = (TextView) paymentRow.findViewById(R.id.tv_date);
		             TextView amountText = (TextView) paymentRow.findViewById(R.id.tv_amount);
		             TextView modeText = (TextView) paymentRow.findViewById(R.id.tv_mode);
		             idText.setText(pay.getString("id"));
		             dateText.setText(pay.getString("date"));
		             amountText.setText(pay.getString("amount"));
		             modeText.setText(pay.getString("mode"));
		             PaymentDetails payment = new PaymentDetails();
		             payment.setKno(AppGlobals.getClientKNoMapping().getKno());
		             payment.setPmtEvntId(pay.getString("id"));
		             payment.setPmtDt(pay.getString("date"));
		             payment.setTndrAmt(pay.getString("amount"));
		             payment.setPmtMode(pay.getString("mode"));
		             payments.add(payment);
		             // The click does not pass this payment on; it always shows the fragment from
		             // ReceiptFragment.newInstance() in content_frame.
		             paymentRow.setOnClickListener(new View.OnClickListener() {
		            	 @Override
		            	 public void onClick(View v) {
		            		 getFragmentManager().beginTransaction().replace(R.id.content_frame, ReceiptFragment.newInstance(), "FragmentReceipt").commit();
		            	 }
		             });
		             payHistoryLayout.addView(paymentRow);
				}
				// Stored under the mapping's kno, the same value set on each PaymentDetails above.
				AppGlobals.getDjbTrnMngr().insertPaymentDetails(AppGlobals.getClientKNoMapping().getKno(), payments);
				String graph = response.getString("graph");
				// The graph arrives as a Base64 string; decodeByteArray returns null for bytes
				// that are not an image, which leaves the ImageView empty.
				byte[] bitmapArray = Base64.decode(graph, Base64.DEFAULT);
				Bitmap bmp = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
				consumptionImage.setImageBitmap(bmp);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
