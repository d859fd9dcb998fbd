/*
 * Has no layout. In onCreate it looks up the stored bill for the current client mapping's kno,
 * starts the download when that bill has a non-blank id and otherwise shows a toast, and it
 * finishes in both cases.
 */
package com.tcs.djb.mob.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.tcs.djb.mob.beans.json.BillDetails;
import com.tcs.djb.mob.utils.AppGlobals;
import com.tcs.djb.mob.utils.BillController;

/**
 * Drawer item "download bill": hands the stored bill of the logged-in K No to
 * BillController.processBillDownLoad, as the bill screen's download button does, then closes.
 */
public class DownloadBillActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BillDetails billDetails = AppGlobals.getDjbTrnMngr().getBillDetails(AppGlobals.getClientKNoMapping().getKno());
        // A null bill, a null id and an id of only spaces such as "  " all count as no bill.
        if (billDetails != null && billDetails.getBillId() != null && billDetails.getBillId().trim().length() != 0) {
            BillController.processBillDownLoad(billDetails.getBillId(), this);
        } else {
            Toast.makeText(this, "No bills are available for display.", Toast.LENGTH_LONG).show();
        }
        finish();
    }
}
