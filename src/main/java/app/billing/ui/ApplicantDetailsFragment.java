/*
 * Shows a form bound to BankDetailsBinding and fills it from the AuthDetails2 record that the app
 * database returns, reading it on a background thread. When the save button is pressed, the form
 * is written back as a replacement record. loadDetails runs when the view is created. saveDetails
 * deletes the old record, inserts the new one, moves the host NewConnectionActivity's stepper to 8
 * and starts a VoidAsyncTask. Each view maps to an AuthDetails2 property with an unrelated name,
 * and loadDetails and saveDetails use the same pairs, so a change to one must be made in both.
 */
package app.billing.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ui.binding.BankDetailsBinding;
import com.tcs.djb.mob.activity.NewConnectionActivity;
import com.tcs.djb.mob.db.AppDataBase;
import com.tcs.djb.mob.db.AuthDetails2;
import com.tcs.djb.mob.utils.VoidAsyncTask;

/**
 * The fragment is its own click listener, and onClick reacts only to saveNextButton, which it
 * identifies by comparing view ids.
 */
public class ApplicantDetailsFragment extends Fragment implements View.OnClickListener{

    /**
     * Assigned in onCreateView before loadDetails starts, because both async callbacks read it
     * later.
     */
    private BankDetailsBinding binding;

    public ApplicantDetailsFragment() {
        // Required empty public constructor
    }

    public static ApplicantDetailsFragment newInstance() {
        return new ApplicantDetailsFragment();
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == binding.saveNextButton.getId()){
            saveDetails();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the fragment's own inflater and no container; the fragment host attaches
        // the returned root.
        binding = BankDetailsBinding.inflate(getLayoutInflater());
        // Loading starts before the button is wired, so a save can be pressed before the stored
        // values arrive.
        loadDetails();
        binding.saveNextButton.setOnClickListener(this);
        return binding.getRoot();
    }

    private void loadDetails() {
        new AsyncTask<Void, Void, AuthDetails2>()
        {
            @Override
            protected AuthDetails2 doInBackground(Void... voids)
            {
                // Runs off the main thread; whatever getAuthDetails returns, including null, is
                // passed to onPostExecute.
                return AppDataBase.getInstance(getActivity())
                        .getApplicantDao()
                        .getAuthDetails();
            }
            @Override
            protected void onPostExecute(AuthDetails2 authDetails)
            {
                super.onPostExecute(authDetails);
                // A null record leaves the form exactly as inflated.
                if (authDetails != null)
                {
                    binding.bankNameField.setText(authDetails.getClientId());
                    binding.branchNameField.setText(authDetails.getIp());
                    binding.ifscField.setText(authDetails.getDeviceId());
                    binding.accountNumberField.setText(authDetails.getSrc());
                    binding.submittedBySpinner.setText(authDetails.getPassword());
                    // The extra name field is made visible only for the "M Sahayak" value; this
                    // method never hides it again.
                    if(authDetails.getPassword().equals("M Sahayak")){
                        binding.sahayakNameField.setVisibility(View.VISIBLE);
                        binding.sahayakNameField.setText(authDetails.getExpiry());
                    }
                    binding.termsCheckBox.setChecked(authDetails.isAuthenticated());
                }
            }
        }.execute();
    }

    private void saveDetails()
    {
        new AsyncTask<Void, Void, Void>()
        {
            @Override
            protected Void doInBackground(Void... voids)
            {
                // Builds a fresh record from the current form text; the terms checkbox is stored
                // as the authenticated flag.
                AuthDetails2 authDetails = new AuthDetails2();
                authDetails.setClientId(binding.bankNameField.getText().toString());
                authDetails.setIp(binding.branchNameField.getText().toString());
                authDetails.setDeviceId(binding.ifscField.getText().toString());
                authDetails.setSrc(binding.accountNumberField.getText().toString());
                authDetails.setPassword(binding.submittedBySpinner.getText().toString());
                if(binding.submittedBySpinner.getText().toString().equals("M Sahayak")){
                    // In the "M Sahayak" case, the extra name field's text is kept in expiry, where
                    // loadDetails reads it.
                    authDetails.setExpiry(binding.sahayakNameField.getText().toString());
                }
                authDetails.setAuthenticated(binding.termsCheckBox.isChecked());

                // Clear table if any record exists
                AppDataBase.getInstance(getActivity())
                        .getApplicantDao()
                        .deleteAuthDetails();

                // Save data
                AppDataBase.getInstance(getActivity())
                        .getApplicantDao()
                        .insertAuthDetails(authDetails);

                return null;
            }
            @Override
            protected void onPostExecute(Void aVoid)
            {
                super.onPostExecute(aVoid);
                // Stops when the fragment is no longer added, since getActivity() is then
                // unavailable for the cast below.
                if (!isAdded()) return;
                ((NewConnectionActivity) getActivity()).updateStepper(8);
                // Started after the stepper moves to 8, with the host activity as its argument.
                new VoidAsyncTask(ApplicantDetailsFragment.this.getActivity()).execute();
            }
        }.execute();
    }


}
