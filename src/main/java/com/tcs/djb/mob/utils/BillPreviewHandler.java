/*
 * Receives the server's bill preview reply for one meter reading and shows the two amounts in a
 * custom dialog, whose generate bill button hands over to GenerateBillConfirmListener and from
 * there to BillController.generateBill. The handler keeps the controller and the reading and date
 * sent with the preview request, so the bill is generated with the same values. When
 * estimateMonthlyUsage projects 20 or less, both amounts are shown as zero instead of the server's
 * figures.
 */
package com.tcs.djb.mob.utils;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.connection.dialog.ResultCallback;
import com.tcs.djb.mseva.R;

import java.text.DecimalFormat;

import org.json.JSONObject;

class BillPreviewHandler implements ResultCallback {

	/**
	 * The reading and date from the preview request; GenerateBillConfirmListener and
	 * BillConfirmClickListener read them later through this handler.
	 */
	final BillController controller;
	final String endRead;
	final String readDate;

	/**
	 * @param billController
	 */
	BillPreviewHandler(BillController billController,String endRead,String readDate) {
		this.controller = billController;
		this.endRead = endRead;
		this.readDate = readDate;
	}

	@Override
	public void onPostExecute(String result) {
		
		Log.e("response", String.valueOf(result));
		String billPreviewMessage;
		JSONObject billPreview;
		try {
			billPreview = new JSONObject(result);
			// The #.00 pattern gives two decimals and no leading zero below one, so 0 shows as .00
			// and 0.5 as .50.
			DecimalFormat df2 = new DecimalFormat( "#.00" );
			// A null reply or a missing key throws, and "Error in parsing data." is shown. A
			// JSON null comes back from getString as the text "null" and shows "Failed".
			if (billPreview.getString("amount").trim().equals("null")
					|| billPreview.getString("currentAmount").trim()
							.equals("null")) {
				AppUtils.showDialog(BillController.currentActivity,
						"Failed");
			} else {
				double avgMonthlyUsage = this.controller.estimateMonthlyUsage(this.endRead);
				// The boundary is inclusive: a projected 20 shows zero amounts, while 21 shows the
				// server's values.
				if (avgMonthlyUsage <= 20d) {
					billPreviewMessage = "Current Bill Amount : Rs. "
							+ df2.format(0)	
							+ "\nTotal Amount (Arrears + Current) : Rs. "
							+ df2.format(0);
				}else {
					billPreviewMessage = "Current Bill Amount : Rs. "
							+ df2.format(Double.parseDouble(billPreview
									.getString("amount")))
							+ "\nTotal Amount (Arrears + Current) : Rs. "
							+ df2.format(Double.parseDouble(billPreview
									.getString("currentAmount")));
				}
				final Dialog dialog = new Dialog(BillController.currentActivity);
				// requestFeature has to run before setContentView, because the window rejects
				// feature requests once content is set.
				dialog.getWindow()
						.requestFeature(Window.FEATURE_NO_TITLE);
				dialog.setTitle(R.string.app_name);
				dialog.setContentView(R.layout.sampledialoglayout);
				if (billPreviewMessage != null
						&& billPreviewMessage.trim().length() > 0) {

					TextView textLabel = (TextView) dialog
							.findViewById(R.id.dialogLabel);
					Button yesDialogButton = (Button) dialog
							.findViewById(R.id.yes);

					Button noDialogButton = (Button) dialog.findViewById(R.id.no);
					yesDialogButton.setText("generate bill");
					noDialogButton.setText("Close");

					yesDialogButton
							.setOnClickListener(new GenerateBillConfirmListener(this,dialog));
					noDialogButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							dialog.dismiss();

						}
					});
					// Display information on the dialog.
					textLabel.setText(billPreviewMessage);
				
					dialog.show();

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			AppUtils.showDialog(BillController.currentActivity, "Error in parsing data.");
		}

	}
}
