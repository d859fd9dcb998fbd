/*
 * Handles the Yes button of the bill generation confirmation by calling
 * BillController.generateBill with the reading and date that the preview handler, reached through
 * GenerateBillConfirmListener, kept.
 */
package com.tcs.djb.mob.utils;

import android.content.DialogInterface;

class BillConfirmClickListener implements
		android.content.DialogInterface.OnClickListener {

	final GenerateBillConfirmListener confirmListener;

	BillConfirmClickListener(GenerateBillConfirmListener generateBillConfirmListener) {
		this.confirmListener = generateBillConfirmListener;
	}

		@Override
		public void onClick(DialogInterface dialogInterface, int which) {
			confirmListener.handler.controller.generateBill(confirmListener.handler.endRead, confirmListener.handler.readDate);
		
	}
	
}
