/*
 * Shows an address-style form bound to BillingDetailsBinding and keeps it as one BillDetails2
 * record. On view creation, the stored BillDetails2 is loaded into the form. Ticking
 * billingAddressCheckBox instead copies a ReceiptDetails record into the same views, and unticking
 * clears them. Saving deletes the old BillDetails2 row, inserts the form's values, sets the host
 * stepper to 4 and replaces R.id.container with PersonalInfoFragment. loadConnectionDetails,
 * loadLocalDetails, clearFields and saveDetails all touch the same twelve views in the same pairs,
 * and must stay in step.
 */
package app.billing.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ui.binding.BillingDetailsBinding;
import com.tcs.djb.mob.activity.NewConnectionActivity;
import com.tcs.djb.mob.db.AppDataBase;
import com.tcs.djb.mob.db.BillDetails2;
import com.tcs.djb.mob.db.ReceiptDetails;
import com.tcs.djb.mseva.R;

public class ConnectionDetailsFragment extends Fragment {

    private BillingDetailsBinding binding;

    public ConnectionDetailsFragment() {
        // Required empty public constructor
    }

    public static ConnectionDetailsFragment newInstance() {
        return new ConnectionDetailsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a container; the returned root is what the host attaches.
        binding = BillingDetailsBinding.inflate(getLayoutInflater());
        // Loading starts before the checkbox listener is set, and every loader runs
        // asynchronously. If the stored record and a ticked receipt copy are both in flight,
        // whichever callback finishes last decides what the form shows.
        loadConnectionDetails();

        binding.billingAddressCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked fills the views from ReceiptDetails later, on the main thread. Unchecked
                // clears them at once and discards any typed values.
                if(isChecked){
                    loadLocalDetails();
                } else {
                    clearFields();
                }
            }
        });

        binding.saveNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveDetails();
            }
        });


        return binding.getRoot();
    }

    private void loadConnectionDetails() {
        new AsyncTask<Void, Void, BillDetails2>()
        {
            @Override
            protected BillDetails2 doInBackground(Void... voids)
            {
                // Runs off the main thread; the result, possibly null, goes to onPostExecute.
                return AppDataBase.getInstance(getActivity())
                        .getApplicantDao()
                        .getBillDetails();
            }
            @Override
            protected void onPostExecute(BillDetails2 billDetails)
            {
                super.onPostExecute(billDetails);
                // Skips all UI work once the fragment is detached, because getActivity() would
                // then be unavailable for the cast.
                if (!isAdded()) return;
                // Only a non-null record moves the stepper to 4 and fills the form; a null result
                // changes nothing.
                if (billDetails != null)
                {
                    ((NewConnectionActivity)getActivity()).updateStepper(4);

                    // Property names differ from the views: knNo goes to pinCodeField, billId to
                    // localitySpinner, and so on down to active for jjrColonyCheckBox. saveDetails
                    // writes them back through the same pairs.
                    binding.pinCodeField.setText(billDetails.getKnNo());
                    binding.localitySpinner.setText(billDetails.getBillId());
                    binding.subLocalitySpinner.setText(billDetails.getBillRound());
                    binding.houseNumberField.setText(billDetails.getSrc());
                    binding.roadNumberField.setText(billDetails.getDueDate());
                    binding.subLocality1Field.setText(billDetails.getAmount());
                    binding.subLocality2Field.setText(billDetails.getStatus());
                    binding.subColonyField.setText(billDetails.getPaymentDate());
                    binding.villageField.setText(billDetails.getMobile());
                    binding.khasraNumberField.setText(billDetails.getRemarks());
                    binding.societyNameField.setText(billDetails.getEmail());
                    binding.jjrColonyCheckBox.setChecked(billDetails.isActive());
                }
            }
        }.execute();
    }

    /**
     * Same flow as loadConnectionDetails, but the source is ReceiptDetails. It uses the identical
     * getter-to-view pairing, so the form holds the same shape of data whichever source filled it.
     */
    private void loadLocalDetails() {
        new AsyncTask<Void, Void, ReceiptDetails>()
        {
            @Override
            protected ReceiptDetails doInBackground(Void... voids)
            {
                return AppDataBase.getInstance(getActivity())
                        .getApplicantDao()
                        .getReceiptDetails();
            }
            @Override
            protected void onPostExecute(ReceiptDetails receiptDetails)
            {
                super.onPostExecute(receiptDetails);
                if (!isAdded()) return;
                // A null ReceiptDetails leaves the current field values in place, so ticking the
                // box then shows no change.
                if (receiptDetails != null)
                {
                    ((NewConnectionActivity)getActivity()).updateStepper(4);

                    binding.pinCodeField.setText(receiptDetails.getKnNo());
                    binding.localitySpinner.setText(receiptDetails.getBillId());
                    binding.subLocalitySpinner.setText(receiptDetails.getBillRound());
                    binding.houseNumberField.setText(receiptDetails.getSrc());
                    binding.roadNumberField.setText(receiptDetails.getDueDate());
                    binding.subLocality1Field.setText(receiptDetails.getAmount());
                    binding.subLocality2Field.setText(receiptDetails.getStatus());
                    binding.subColonyField.setText(receiptDetails.getPaymentDate());
                    binding.villageField.setText(receiptDetails.getMobile());
                    binding.khasraNumberField.setText(receiptDetails.getRemarks());
                    binding.societyNameField.setText(receiptDetails.getEmail());
                    binding.jjrColonyCheckBox.setChecked(receiptDetails.isActive());
                }
            }
        }.execute();
    }

    /**
     * Runs synchronously and resets the eleven text views to empty and the JJR checkbox to
     * unticked. billingAddressCheckBox itself is not touched.
     */
    private void clearFields() {
        binding.pinCodeField.setText("");
        binding.localitySpinner.setText("");
        binding.subLocalitySpinner.setText("");
        binding.houseNumberField.setText("");
        binding.roadNumberField.setText("");
        binding.subLocality1Field.setText("");
        binding.subLocality2Field.setText("");
        binding.subColonyField.setText("");
        binding.villageField.setText("");
        binding.khasraNumberField.setText("");
        binding.societyNameField.setText("");
        binding.jjrColonyCheckBox.setChecked(false);
    }

    private void saveDetails()
    {
        new AsyncTask<Void, Void, Void>()
        {
            @Override
            protected Void doInBackground(Void... voids)
            {
                // Empty views are stored as empty strings, not null, because every value goes
                // through getText().toString().
                BillDetails2 billDetails = new BillDetails2();
                billDetails.setKnNo(binding.pinCodeField.getText().toString());
                billDetails.setBillId(binding.localitySpinner.getText().toString());
                billDetails.setBillRound(binding.subLocalitySpinner.getText().toString());
                billDetails.setSrc(binding.houseNumberField.getText().toString());
                billDetails.setDueDate(binding.roadNumberField.getText().toString());
                billDetails.setAmount(binding.subLocality1Field.getText().toString());
                billDetails.setStatus(binding.subLocality2Field.getText().toString());
                billDetails.setPaymentDate(binding.subColonyField.getText().toString());
                billDetails.setMobile(binding.villageField.getText().toString());
                billDetails.setRemarks(binding.khasraNumberField.getText().toString());
                billDetails.setEmail(binding.societyNameField.getText().toString());
                billDetails.setActive(binding.jjrColonyCheckBox.isChecked());

                // Clear table if any record exists
                AppDataBase.getInstance(getActivity())
                        .getApplicantDao()
                        .deleteBillDetails();

                // Save data
                AppDataBase.getInstance(getActivity())
                        .getApplicantDao()
                        .insertBillDetails(billDetails);
                // The old row is deleted before the insert, so the table is left with just the new
                // record after a save.
                return null;
            }
            @Override
            protected void onPostExecute(Void aVoid)
            {
                super.onPostExecute(aVoid);
                // Stops before navigating if the fragment was detached while saving.
                if (!isAdded()) return;
                ((NewConnectionActivity)getActivity()).updateStepper(4);
                // The replace is committed without addToBackStack, so Back does not return to this
                // form.
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, PersonalInfoFragment.newInstance());
                transaction.commit();
            }
        }.execute();
    }

}
