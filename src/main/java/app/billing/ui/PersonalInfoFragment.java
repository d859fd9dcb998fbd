/*
 * Shows a connection-form step whose inputs are kept in a MeterReading row: two dropdown texts,
 * two counts and two checkboxes. loadForm reads the row on a background thread and fills the
 * views. saveForm builds a new row from the views, replaces the stored one and moves the container
 * to ConnectionInfoFragment. Both mark step 5 on the hosting NewConnectionActivity, and only while
 * the fragment is still added.
 */
package app.billing.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.binding.FragmentNewConnOtherDetailsBinding;
import com.tcs.djb.mob.activity.NewConnectionActivity;
import com.tcs.djb.mob.db.AppDataBase;
import com.tcs.djb.mob.db.MeterReading;
import com.tcs.djb.mseva.R;

public class PersonalInfoFragment extends Fragment implements View.OnClickListener {

    private FragmentNewConnOtherDetailsBinding binding;

    public static PersonalInfoFragment newInstance() {
        return new PersonalInfoFragment();
    }

    @Override
    public void onClick(View view) {

        // The only view registered with this listener is the save button; the id check keeps other
        // views from saving.
        if (view.getId() == binding.btnSaveNext.getId()) {
            saveForm();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNewConnOtherDetailsBinding.inflate(getLayoutInflater());
        loadForm();

        binding.btnSaveNext.setOnClickListener(this);
        return binding.getRoot();
    }

    private void loadForm() {
        new AsyncTask<Void, Void, MeterReading>() {
            @Override
            protected MeterReading doInBackground(Void... voids) {
                return AppDataBase.getInstance(getActivity())
                        .getApplicantDao().getMeterReading();
            }

            @Override
            protected void onPostExecute(MeterReading meterReading) {
                super.onPostExecute(meterReading);
                if (!isAdded()) return;

                // With no stored row, nothing is filled and the stepper is not advanced, so the
                // layout's defaults remain.
                if (meterReading != null) {
                    ((NewConnectionActivity) getActivity()).updateStepper(5);

                    // The form fields map onto MeterReading as follows, the same way saveForm
                    // writes them: location to readDate, payment mode to knNo, child count to
                    // remark and adult count to status.
                    binding.spZroLocation.setText(meterReading.getReadDate());
                    binding.spModeOfPayment.setText(meterReading.getKnNo());
                    binding.tvNumOfChilds.setText(meterReading.getRemark());
                    binding.tvNumOfAdults.setText(meterReading.getStatus());
                    binding.chkEmailSMS.setChecked(meterReading.isActive());
                    binding.chkPaperSMS.setChecked(meterReading.isVerified());


                }

            }
        }.execute();
    }

    private void saveForm() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {

                MeterReading meterReading = new MeterReading();
                meterReading.setReadDate(binding.spZroLocation.getText().toString());
                meterReading.setKnNo(binding.spModeOfPayment.getText().toString());
                // The checkbox states go into boolean flags, email/SMS into active and paper into
                // verified. loadForm reads them back through isActive and isVerified.
                meterReading.setActive(binding.chkEmailSMS.isChecked());
                meterReading.setVerified(binding.chkPaperSMS.isChecked());
                meterReading.setRemark(binding.tvNumOfChilds.getText().toString());
                meterReading.setStatus(binding.tvNumOfAdults.getText().toString());
                // The delete runs before the insert, so the new reading is stored after the old
                // data is cleared.
                AppDataBase.getInstance(getActivity())
                        .getApplicantDao().deleteMeterReadings();
                AppDataBase.getInstance(getActivity())
                        .getApplicantDao().insertMeterReading(meterReading);

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (!isAdded()) return;

                ((NewConnectionActivity) getActivity()).updateStepper(5);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                // Not added to the back stack, so Back does not return to this step.
                ft.replace(R.id.container, ConnectionInfoFragment.newInstance());
                ft.commit();

            }
        }.execute();
    }

}
