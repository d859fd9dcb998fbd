/*
 * Shows the property address step of the connection form, with its values kept in a ReceiptDetails
 * row. loadForm reads that row on a background thread and fills the text fields and the checkbox.
 * The save button runs saveForm, which copies every field into a new row, replaces the stored one,
 * marks step 2 on the hosting NewConnectionActivity and replaces the container with
 * ConnectionFormFragment. Both task callbacks stop if the fragment is no longer added.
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

import app.ui.binding.FragmentPropertyAddressBinding;
import com.tcs.djb.mob.activity.NewConnectionActivity;
import com.tcs.djb.mob.db.AppDataBase;
import com.tcs.djb.mob.db.ReceiptDetails;
import com.tcs.djb.mseva.R;

public class PropertyDetailsFragment extends Fragment {

    private FragmentPropertyAddressBinding binding;

    public static PropertyDetailsFragment newInstance() {
        return new PropertyDetailsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPropertyAddressBinding.inflate(getLayoutInflater());

        loadForm();

        // Only one clickable view is wired here, so an anonymous listener calls saveForm directly.
        binding.btnSaveNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveForm();
            }
        });

        return binding.getRoot();
    }

    private void loadForm() {
        new AsyncTask<Void, Void, ReceiptDetails>() {
            @Override
            protected ReceiptDetails doInBackground(Void... voids) {
                return AppDataBase.getInstance(getActivity())
                        .getApplicantDao().getReceiptDetails();
            }

            @Override
            protected void onPostExecute(ReceiptDetails receiptDetails) {
                super.onPostExecute(receiptDetails);
                if (!isAdded()) return;

                // A stored row marks step 2 as reached. With no row, the form keeps its layout
                // defaults.
                if (receiptDetails != null) {
                    ((NewConnectionActivity) getActivity()).updateStepper(2);


                    // Every address field is stored as plain text in a ReceiptDetails property.
                    // Pin code goes to knNo and house number to src, among others, so no field is
                    // parsed as a number and any text is accepted.
                    binding.tvPinCode.setText(receiptDetails.getKnNo());
                    binding.spLocality.setText(receiptDetails.getBillId());
                    binding.spSubLocality.setText(receiptDetails.getBillRound());
                    binding.tvHouseNum.setText(receiptDetails.getSrc());
                    binding.tvRoadNum.setText(receiptDetails.getDueDate());
                    binding.tvSubLocality1.setText(receiptDetails.getAmount());
                    binding.tvSubLocality2.setText(receiptDetails.getStatus());

                    // Sub-colony and village are read from paymentDate and mobile; saveForm writes
                    // them back to the same properties.
                    binding.tvSubColony.setText(receiptDetails.getPaymentDate());
                    binding.tvVillage.setText(receiptDetails.getMobile());

                    binding.tvKhasraNum.setText(receiptDetails.getRemarks());
                    binding.tvSocietyName.setText(receiptDetails.getEmail());
                    // The JJ colony checkbox is the only boolean on this form and is stored in the
                    // active flag.
                    binding.chkJJRColony.setChecked(receiptDetails.isActive());


                }

            }
        }.execute();
    }

    private void saveForm() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {

                // Each value comes from getText().toString(), so an empty field is stored as an
                // empty string.
                ReceiptDetails receiptDetails = new ReceiptDetails();
                receiptDetails.setKnNo(binding.tvPinCode.getText().toString());
                receiptDetails.setBillId(binding.spLocality.getText().toString());
                receiptDetails.setBillRound(binding.spSubLocality.getText().toString());
                receiptDetails.setSrc(binding.tvHouseNum.getText().toString());
                receiptDetails.setDueDate(binding.tvRoadNum.getText().toString());
                receiptDetails.setAmount(binding.tvSubLocality1.getText().toString());
                receiptDetails.setStatus(binding.tvSubLocality2.getText().toString());
                receiptDetails.setPaymentDate(binding.tvSubColony.getText().toString());
                receiptDetails.setMobile(binding.tvVillage.getText().toString());
                receiptDetails.setRemarks(binding.tvKhasraNum.getText().toString());
                receiptDetails.setEmail(binding.tvSocietyName.getText().toString());
                receiptDetails.setActive(binding.chkJJRColony.isChecked());
                // The delete runs before the insert, so the new row is written after earlier
                // receipt data has been cleared.
                AppDataBase.getInstance(getActivity())
                        .getApplicantDao().deleteReceiptDetails();
                AppDataBase.getInstance(getActivity())
                        .getApplicantDao().insertReceiptDetails(receiptDetails);


                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Once the fragment is detached, getActivity() can be null, so the stepper and the
                // transaction are skipped.
                if (!isAdded()) return;


                ((NewConnectionActivity) getActivity()).updateStepper(2);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                // Not added to the back stack, so Back does not return to this step.
                ft.replace(R.id.container, ConnectionFormFragment.newInstance());
                ft.commit();

            }
        }.execute();
    }
}
