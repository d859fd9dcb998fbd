/*
 * Handles the generate bill button of the preview dialog by showing a non-cancelable confirmation
 * that names the reading and states the user's responsibility. Its Yes button goes to
 * BillConfirmClickListener, which generates the bill with the reading and date held by the
 * BillPreviewHandler.
 */
package com.tcs.djb.mob.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.tcs.djb.mseva.R;

class GenerateBillConfirmListener implements View.OnClickListener {

	final BillPreviewHandler handler;
	final Dialog dialog;

	/**
	 * @param billPreviewHandler
	 */
	GenerateBillConfirmListener(BillPreviewHandler billPreviewHandler,Dialog dialog) {
		this.handler = billPreviewHandler;
		this.dialog = dialog;
	}

	public void onClick(View v) {

		String alertMessage = "You are about to generate a bill with current reading "
				+ this.handler.endRead + ".\n" + "Are you sure you want to proceed ?";
		alertMessage = "You agree to the term that you are responsible for the meter read provided and bill generated.\n"
				+ alertMessage;

		AlertDialog.Builder alertBox = new AlertDialog.Builder(BillController.currentActivity)
				.setTitle("Confirm").setMessage(alertMessage)
				.setIcon(R.drawable.warning32x32)
				.setCancelable(false);
		alertBox.setPositiveButton(android.R.string.yes,
				new BillConfirmClickListener(this));
		
		alertBox.setNegativeButton(android.R.string.no,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int which) {
						// the dialog will be closed
					}
				});
		alertBox.show();

		// The preview dialog closes as soon as the confirmation appears, so answering No leaves
		// neither dialog open.
		dialog.dismiss();
	}
}
