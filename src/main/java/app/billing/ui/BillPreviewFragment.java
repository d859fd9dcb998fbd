/*
 * Lets the user enter a current meter reading and previews the bill for it. onCreateView binds the
 * views, then loadMeterReadings fills the account number, last reading and its date from the
 * globally held meter read bean and wires the preview button. A click runs validateInputs and, if
 * it passes, requestBillPreview posts the readings to the billing preview service. The reply is
 * shown in a dialog, except that a low projected monthly usage, worked out locally by
 * projectMonthlyUsage, shows zero amounts without reading the reply.
 */
package app.billing.ui;

import android.app.Dialog;
import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tcs.djb.mob.utils.AppGlobals;
import com.tcs.djb.mob.utils.AppUtils;
import com.tcs.djb.mseva.R;

import app.billing.task.ServerRequest;
import app.connection.dialog.ResultCallback;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/** Fragment for bill preview. */
public class BillPreviewFragment extends Fragment {
			/**
			 * Views.
			 */
			/** The k no text. */
			private TextView kNoText;
			/** The previous reading text. */
			private TextView previousReadingText;
			/** The date text. */
			private TextView dateText;
			/** The current reading edit. */
			private EditText currentReadingEdit;
			/** The preview button. */
			private Button previewButton;

			/**
			 * Estimate the units consumed over 30 days from the readings.
			 */
			private double projectMonthlyUsage() {
				// Returns a 30-day projection, not a per-day figure, e.g. 100 to 145 over 10 days
				// gives 45/10 = 4.5, times 30 = 135. An unparsable date gives 0.
				double units = 0;
				try{
				// Both readings are parsed as whole numbers; validateInputs has already parsed
				// them the same way before any request is sent.
				int startRead = Integer.valueOf(previousReadingText.getText().toString());
				int endRead = Integer.valueOf(currentReadingEdit.getText().toString());
				SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
				Date startDate;
				// The last reading date is read in the same dd/MM/yyyy pattern that
				// requestBillPreview uses.
				startDate = dateFormat.parse(dateText.getText().toString());
				
				Date endDate=Calendar.getInstance().getTime();
				long diff = endDate.getTime() - startDate.getTime();
				// convert truncates to whole days, so 36 hours since the reading counts as 1 day
				// and anything under 24 hours counts as 0.
				long days=TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
				
				// A reading dated today or later gives zero or negative days; the division is
				// skipped and the projection stays 0.
				if(days>0){
					// Casting days to double keeps the fraction, e.g. 5 units over 10 days gives
					// 0.5 rather than 0.
					units=((endRead - startRead)/(double)days);
					units=units*30;
				}
				}catch(ParseException e){
					e.printStackTrace();
				}
				return units;
			}
			
			/**
			 * send request for getting bill preview.
			 */
			private void requestBillPreview(){
				try {
				// The view shows dd/MM/yyyy and the service is sent yyyy-MM-dd, so the text is
				// parsed and reformatted; day, month and year are reordered, not changed.
				SimpleDateFormat displayFormat = new SimpleDateFormat("dd/MM/yyyy");
				Date startDate;
	
						startDate = displayFormat.parse(dateText.getText().toString());

				SimpleDateFormat requestFormat = new SimpleDateFormat("yyyy-MM-dd");
				String startDateInYYYYmmDD = requestFormat.format(startDate);
				
				// Body keys: acct_id from the account number view, startDate in the reformatted
				// pattern, and startRead and endRead as the raw text of the two reading views.
				JSONObject request = new JSONObject();
				request.put("acct_id",kNoText.getText().toString());
				request.put("startDate",startDateInYYYYmmDD);
				request.put("startRead",previousReadingText.getText().toString());
				request.put("endRead",currentReadingEdit.getText().toString());
				
				new ServerRequest(getActivity()).postRequest(getActivity(), request, "https://billing.example/portal/ws/billingPreview/preview",new ResultCallback(){
					@Override
					public void onPostExecute(String data) {
						// The screen may have been left before the reply came.
						if (getActivity() == null) return;
						Log.e("response", data);
						
						try {
							JSONObject response = new JSONObject(data);
							Dialog dialog;
							// "#.00" always prints two decimals and drops a lone leading zero,
							// e.g. 1234.5 becomes "1234.50" and 0.5 becomes ".50".
							DecimalFormat df = new DecimalFormat("#.00");

							// The projection is computed when the reply arrives, from the fields
							// as they are then. At 20 or less the reply is not read and both
							// amounts show as zero; e.g. 100 to 105 over 10 days projects 15, so
							// zeros are shown.
							if (projectMonthlyUsage() <= 20) {
								double currentBillAmount = 0.0;
								double totalAmount = 0.0;
								// These zeros are concatenated without df, so they print as "0.0".
								String msg = "Current Bill Amount : Rs. " + currentBillAmount+ "\nTotal Amount (Arrears + Current) : Rs. "+totalAmount;
								dialog = AppUtils.showAlertMessageDialog(getActivity(),msg);
								dialog.show();
							}else{
								// Proceeds when neither of the two fields is the literal text
								// "null". Both fields are then parsed.
								if (!response.getString("amount").trim().equals("null") && !response.getString("currentAmount").trim().equals("null")) {
									// "amount" is shown as the current bill and "currentAmount" as
									// the total with arrears. A missing key throws JSONException
									// and lands in the catch below.
									double currentBillAmount = Double.parseDouble(response.getString("amount"));
									double totalAmount = Double.parseDouble(response.getString("currentAmount"));
									
									String msg = "Current Bill Amount : Rs. " + df.format(currentBillAmount)+ "\nTotal Amount (Arrears + Current) : Rs. "+ df.format(totalAmount);
									dialog = AppUtils.showAlertMessageDialog(getActivity(),msg);
									dialog.show();
								}else{
									AppUtils.showDialog(getActivity(), "Failed try again");
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							// Malformed JSON or a missing field gives the same retry message as a
							// "null" amount.
							AppUtils.showDialog(getActivity(), "Failed try again");
						}
						}

				});
				} catch (Exception e) {
					// Catches a reading date that does not parse and errors while building the
					// JSON body; then no request is sent and nothing is shown.
					e.printStackTrace();
				}
			}
			
			/**
			 * load meter readings of the current customer. 
			 */
			private void loadMeterReadings(){
				// With no bean the three views keep their laid-out text, so validateInputs rejects
				// a preview when they are empty.
				if (AppGlobals.getMeterReadBean() != null) {
					previousReadingText.setText(AppGlobals.getMeterReadBean().getLstRd());
					dateText.setText(AppGlobals.getMeterReadBean().getLstRdDt());
					kNoText.setText(AppGlobals.getMeterReadBean().getkNo());
				}
				
				// The listener is set even without a bean; validation decides whether the request
				// goes out.
				previewButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(validateInputs()){
							requestBillPreview();
						}
					}
				});
			}
			
			/**
			 * validate the inputs from the user.
			 *
			 * @return true, if successful
			 */
			private boolean validateInputs(){
				// Checks run in order and the first failure shows its toast and returns false, so
				// one click gives at most one message.
				if(kNoText.getText().toString().isEmpty()){
					Toast.makeText(getActivity(), "KNO is invalid", Toast.LENGTH_SHORT).show();
					return false;
				}else if(previousReadingText.getText().toString().isEmpty()){
					Toast.makeText(getActivity(), "Previous reading is invalid", Toast.LENGTH_SHORT).show();
					return false;
				}else if(dateText.getText().toString().isEmpty()){
					Toast.makeText(getActivity(), "Previous reading date is invalid", Toast.LENGTH_SHORT).show();
					return false;
				}else if(currentReadingEdit.getText().toString().trim().isEmpty()){
					Toast.makeText(getActivity(), "Please enter valid readings", Toast.LENGTH_SHORT).show();
					return false;
				}else if(Integer.parseInt(previousReadingText.getText().toString())>= Integer.parseInt(currentReadingEdit.getText().toString())){
					Toast.makeText(getActivity(), "Current reading should be greater then previous reading", Toast.LENGTH_SHORT).show();
					return false;
				}
				return true;
			}
			
			/**
			 * called when fragment is created
			 */
			@Override
			public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
				// Inflated without attaching; the fragment manager adds the returned view to the
				// container.
				View view = inflater.inflate(R.layout.farg_preview_bill, container, false);
				kNoText=(TextView)view.findViewById(R.id.tv_pre_kno);
				previousReadingText=(TextView)view.findViewById(R.id.tv_previous_reading);
				dateText=(TextView)view.findViewById(R.id.tv_date);
				currentReadingEdit=(EditText)view.findViewById(R.id.et_current_reading);
				previewButton =(Button)view.findViewById(R.id.btn_preview);
				
				// Must follow the lookups above, since it writes into those views and sets the
				// button's listener.
				loadMeterReadings();
				return view;
			}

		}
