/*
 * Bill-generation screen built on the framework android.app.Fragment and filled from the meter
 * reading held in AppGlobals. onCreateView builds the layout only when a meter-read bean with a
 * non-empty bill round exists. It then shows the previous-reading values, loads the bill details
 * for the current KNo into AppGlobals, and routes both buttons to BillController. The cropped
 * meter photo passes through the static mImage, which ImageCropFragment sets and onResume
 * redisplays. updateMtrImg prepares the temp image and pushes ImageCropFragment onto the back
 * stack under "FragmentCropper", the name that fragment pops on success.
 */
package app.billing.ui;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.CropPreset;
import app.location.LocationService;
import com.tcs.djb.mob.utils.AppGlobals;
import com.tcs.djb.mob.utils.AppUtils;
import com.tcs.djb.mob.utils.BillController;
import com.tcs.djb.mob.utils.AlertHelper;
import com.tcs.djb.mob.utils.PressScaleTouchListener;
import com.tcs.djb.mseva.R;

public class GenerateBillFragment extends Fragment {

    /**
     * Overwritten on every newInstance call and returned from it.
     */
    private static GenerateBillFragment instance = null;
    private TextView kNoText;
    private ImageView meterImageView;
    private View rootView;
    /**
     * Static, so the cropped bitmap outlives any one fragment instance and is shown by whichever
     * instance resumes next.
     */
    public static Bitmap mImage;

    public LocationManager locationManager;

    private void openCropper()
    {
        try
        {
            // Uses the framework fragment manager, which matches ImageCropFragment's base class.
            // The back-stack name lets that fragment remove itself with POP_BACK_STACK_INCLUSIVE.
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_frame, ImageCropFragment.newInstance(CropPreset.RECT))
                    .addToBackStack("FragmentCropper")
                    .commit();

        }
        catch (Exception e)
        {}
    }

    /**
     * Returns a new instance on each call: one still attached to a finishing screen would leave a
     * restarted screen blank.
     */
    public static GenerateBillFragment newInstance() {
        try {
            instance = new GenerateBillFragment();
        } catch (Exception ex) {
        }

        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            // Reset first, so a missing meter-read bean returns null and the fragment then has no
            // view.
            rootView = null;
            // With no bean at all, no dialog is shown; only a present bean with an empty bill
            // round takes the error branch.
            if (AppGlobals.getMeterReadBean() != null) {
                if (AppGlobals.getMeterReadBean().getBillRnd() != null && AppGlobals.getMeterReadBean().getBillRnd().length() != 0) {
                    rootView = inflater.inflate(R.layout.generatebill, container,
                            false);
                    kNoText = (TextView) rootView.findViewById(R.id.textViewKNo);
                    TextView billRoundText = (TextView) rootView.findViewById(R.id.billRoundGenerateBill);
                    TextView previousMeterReadingText = (TextView) rootView.findViewById(R.id.previousMeterReading);
                    TextView previousMeterDateReadingText = (TextView) rootView.findViewById(R.id.previousMeterDateReading);
                    TextView previousMeterRemarksReadingText = (TextView) rootView.findViewById(R.id.previousMeterRemarksReading);
                    TextView actualPreviousMeterReadText = (TextView) rootView.findViewById(R.id.actualPreviousMeterReads);
                    TextView actualPreviousMeterDateReadingText = (TextView) rootView.findViewById(R.id.actualPreviousMeterDate);
                    Button captureImageButton = (Button) rootView.findViewById(R.id.captureImageButton);
                    meterImageView = (ImageView) rootView.findViewById(R.id.imageMeter);
                    EditText currentMeterReadText = (EditText) rootView.findViewById(R.id.currentMeterRead);
                    Button generateBillButton = (Button) rootView.findViewById(R.id.btnGenBill);

                    kNoText.setText(AppGlobals.getMeterReadBean().getkNo());
                    billRoundText.setText(AppGlobals.getMeterReadBean().getBillRnd());
                    previousMeterReadingText.setText(AppGlobals.getMeterReadBean().getLstRd());
                    previousMeterDateReadingText.setText(AppGlobals.getMeterReadBean().getLstRdDt());
                    previousMeterRemarksReadingText.setText(AppGlobals.getMeterReadBean().getLstRdRem());
                    actualPreviousMeterReadText.setText(AppGlobals.getMeterReadBean().getLstOkRd());
                    actualPreviousMeterDateReadingText.setText(AppGlobals.getMeterReadBean().getLstOkRdDt());

                    // Both buttons get BillController.instance(getActivity()) as their click
                    // listener and share the press-scale touch listener.
                    captureImageButton.setOnClickListener(BillController
                            .instance(getActivity()));
                    captureImageButton.setOnTouchListener(PressScaleTouchListener.instance());
                    // Restores a photo cropped earlier, such as one set by ImageCropFragment
                    // before this view was rebuilt.
                    if (mImage != null) {
                        meterImageView.setImageBitmap(mImage);
                    }


                    // Replaces the global bill details with those for the KNo in the client
                    // mapping, each time this view is built.
                    AppGlobals.setBillDetails(AppGlobals.getDjbTrnMngr().getBillDetails(
                            AppGlobals.getClientKNoMapping().getKno()));


                    // The error is set unconditionally when the view is built, before any reading
                    // has been typed.
                    currentMeterReadText.setError("Current Meter Read should be more than Previous read");

                    generateBillButton.setOnClickListener(BillController
                            .instance(getActivity()));
                    generateBillButton.setOnTouchListener(PressScaleTouchListener.instance());
                } else {
                    // The dialog appears only while attached to an activity and when
                    // AlertHelper.error returns false.
                    if (null != getActivity() && !AlertHelper.error("Unable to fetch data from server. Please try again.")) {
                        AppUtils.showDialog(getActivity(),
                                "Unable to fetch data from server. Please try again.");
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception while building lands here. rootView may already be inflated and partly
            // filled, or still null, and is returned as it stands.
            if (null != getActivity() && !AlertHelper.error("Unable to fetch data from server. Please try again.")) {
                AppUtils.showDialog(getActivity(),
                        "Unable to fetch data from server. Please try again.");
            }
        }

        return rootView;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        AppUtils.freeMemory();
    }

    @Override
    public void onResume() {
        super.onResume();
        // meterImageView is assigned in onCreateView only on the branch where a bill round is
        // present.
        if (mImage != null && meterImageView != null) {
            meterImageView.setImageBitmap(mImage);
        }

        // A new LocationService is created with the host activity only when location is mandatory
        // and the service reports itself inactive.
        if(AppGlobals.getIsLocationMandatory()) {
            if(!LocationService.isLocationActive()) {
                new LocationService(getActivity());
            }
        }

    }

    @Override
    public void onTrimMemory(int level) {
        AppUtils.freeMemory();
        super.onTrimMemory(level);
    }

    /**
     * Order matters: check storage permission, fetch the temp image, set the custom-cropper flag,
     * then open the cropper, which reads the same temp image in its onViewCreated.
     */
    public void updateMtrImg() {
        AppUtils.checkStoragePermission(getActivity());
        AppUtils.getCapturedTempImage();
        AppGlobals.setCustomCropper(true);

        openCropper();

    }

}
