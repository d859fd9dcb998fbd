/*
 * Shows the first payment receipt for the current KNo, using framework fragments. onCreateView
 * fetches payment details through AppGlobals' transaction manager and stores the list globally. It
 * fills six text views from element 0 when that entry has a non-empty payment-event id. Otherwise
 * it shows a "Receipt not yet available." dialog and hides the details layout and the download
 * button. Clicks on the download button go to BillController.
 */
package app.billing.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tcs.djb.mob.utils.AppGlobals;
import com.tcs.djb.mob.utils.AppUtils;
import com.tcs.djb.mob.utils.BillController;
import com.tcs.djb.mob.utils.PressScaleTouchListener;
import com.tcs.djb.mseva.R;

public class ReceiptFragment extends Fragment {

    public static final String ITEM_NAME = "itemName";
    public static final String IMAGE_RESOURCE_ID = "iconResourceID";

    /**
     * Log tag used by the catch block in onCreateView.
     */
    private static final String TAG = ReceiptFragment.class.getCanonicalName();

    private static ReceiptFragment instance = null;

    /**
     * Returns the same cached instance after the first call, for as long as the class stays
     * loaded.
     */
    public static ReceiptFragment newInstance() {
        try {
            if (instance == null) {
                instance = new ReceiptFragment();

            }
        } catch (Exception ex) {
        }

        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated before the try block, so the error paths can still hide parts of it and return
        // it.
        View v = inflater.inflate(R.layout.downloadreceipt, container, false);
        TextView textView = null;

        try {
            // Fetched again every time the view is built; the global list is replaced with the
            // result.
            AppGlobals.setPaymentReceiptList(AppGlobals.getDjbTrnMngr()
                    .getPaymentDetails(AppGlobals.getClientKNoMapping().getKno()));

            if ((AppGlobals.getPaymentReceiptList() != null)
                    && (AppGlobals.getPaymentReceiptList().size() != 0)) {
                // Element 0 alone decides: it must be non-null with a non-empty payment-event id,
                // and later list elements are never shown.
                if ((null != AppGlobals.getPaymentReceiptList().get(0))
                        && (null != AppGlobals.getPaymentReceiptList().get(0)
                        .getPmtEvntId())
                        && (0 != AppGlobals.getPaymentReceiptList().get(0)
                        .getPmtEvntId().length())) {
                    textView = (TextView) v.findViewById(R.id.textViewKNo);
                    textView.setText(AppGlobals.getPaymentReceiptList().get(0)
                            .getKno());
                    textView = (TextView) v.findViewById(R.id.textViewChckNo);
                    textView.setText(AppGlobals.getPaymentReceiptList().get(0)
                            .getChkNo());
                    textView = (TextView) v
                            .findViewById(R.id.textViewPaymentDate);
                    textView.setText(AppGlobals.getPaymentReceiptList().get(0)
                            .getPmtDt());
                    textView = (TextView) v.findViewById(R.id.textViewReceiptId);
                    textView.setText(AppGlobals.getPaymentReceiptList().get(0)
                            .getPmtEvntId());
                    textView = (TextView) v.findViewById(R.id.textViewPmtMode);
                    textView.setText(AppGlobals.getPaymentReceiptList().get(0)
                            .getPmtMode());
                    textView = (TextView) v.findViewById(R.id.textViewTndrAmnt);
                    textView.setText(AppGlobals.getPaymentReceiptList().get(0)
                            .getTndrAmt());
                    Button downloadReceiptBtn = (Button) v
                            .findViewById(R.id.downloadreceipt);
                    // Only this branch wires the download button to BillController and the
                    // press-scale touch listener.
                    downloadReceiptBtn.setOnClickListener(BillController
                            .instance(getActivity()));
                    downloadReceiptBtn.setOnTouchListener(PressScaleTouchListener.instance());
                }else{
                    // A first entry without an id is handled like an empty list: the dialog is
                    // shown, then the details and the button are hidden.
                    AppUtils.showDialog(getActivity(), "Receipt not yet available.");
                    LinearLayout receiptDetailsRelativeLayout = (LinearLayout) v
                            .findViewById(R.id.receiptDetailsRelativeLayouts);
                    receiptDetailsRelativeLayout.setVisibility(View.GONE);
                    Button downloadReceipt = (Button) v
                            .findViewById(R.id.downloadreceipt);
                    downloadReceipt.setVisibility(View.GONE);
                }
            } else {
                // A null or empty list shows the same dialog and hides the same two views.
                AppUtils.showDialog(getActivity(), "Receipt not yet available.");
                LinearLayout receiptDetailsRelativeLayout = (LinearLayout) v
                        .findViewById(R.id.receiptDetailsRelativeLayouts);
                receiptDetailsRelativeLayout.setVisibility(View.GONE);
                Button downloadReceipt = (Button) v
                        .findViewById(R.id.downloadreceipt);
                downloadReceipt.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception, such as a null KNo mapping, is logged and shown. The view is still
            // returned as far as it was filled.
            Log.e(TAG, "Exception", e);
            AppUtils.showDialog(getActivity(), "Receipt not yet available.");
        }

        return v;
    }
}
