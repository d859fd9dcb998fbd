/*
 * Shows the employment step of the connection form. A radio group picks which of two sections is
 * visible, and a date picker fills the retirement date. loadForm reads the stored ProfileDetails2
 * row and saveForm writes one. Each runs its database call in an AsyncTask background thread and
 * touches views in onPostExecute only while isAdded() is true. After saving it marks step 6 on the
 * hosting NewConnectionActivity and replaces the container with SubmitFragment.
 */
package app.billing.ui;

import android.app.DatePickerDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.binding.FragmentGovEmpDetailsBinding;
import com.tcs.djb.mob.activity.NewConnectionActivity;
import com.tcs.djb.mob.db.AppDataBase;
import com.tcs.djb.mob.db.ProfileDetails2;
import com.tcs.djb.mseva.R;

public class ConnectionInfoFragment extends Fragment implements DatePickerDialog.OnDateSetListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Set in onCreateView and read by every handler and both tasks, so none of them may run before
     * the view is created.
     */
    private FragmentGovEmpDetailsBinding binding;

    public static ConnectionInfoFragment newInstance() {
        return new ConnectionInfoFragment();
    }


    /**
     * Exactly one section is visible: rbOtherGov shows llGovSection, and any other checked id
     * shows llDjbGovSection. This also fires when loadForm checks a radio button, because the
     * listener is registered before its task finishes.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

        if (checkedId == binding.rbOtherGov.getId()) {
            binding.llGovSection.setVisibility(View.VISIBLE);
            binding.llDjbGovSection.setVisibility(View.GONE);
        } else {
            binding.llGovSection.setVisibility(View.GONE);
            binding.llDjbGovSection.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // This fragment is the click listener for both the date field and the save button, so the
        // view id decides which action runs.
        if (view.getId() == binding.tvRetirementDate.getId()) {
            // not for lower api's
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The DatePickerDialog constructor that takes only a context exists from API 24
                // on, which is why the version check surrounds it. The dialog opens on the current
                // date.
                DatePickerDialog dpd = new DatePickerDialog(getActivity());
                dpd.setOnDateSetListener(this);
                dpd.show();
            }
        } else if (view.getId() == binding.btnSaveNext.getId()) {
            saveForm();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGovEmpDetailsBinding.inflate(getLayoutInflater());
        loadForm();
        binding.tvRetirementDate.setOnClickListener(this);
        binding.rgEmployment.setOnCheckedChangeListener(this);
        binding.btnSaveNext.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, hence the +1. Day 5 with month index 2 becomes "5-3-"
        // followed by the year, with no zero padding.
        binding.tvRetirementDate.setText(dayOfMonth + "-" + (month + 1) + "-" + year);

    }

    private void loadForm() {
        new AsyncTask<Void, Void, ProfileDetails2>() {
            @Override
            protected ProfileDetails2 doInBackground(Void... voids) {
                return AppDataBase.getInstance(getActivity())
                        .getApplicantDao().getProfileDetails();
            }

            @Override
            protected void onPostExecute(ProfileDetails2 profileDetails2) {
                super.onPostExecute(profileDetails2);
                if (!isAdded()) return;

                // A stored row marks step 6 and restores the form. With no row, rbOtherGov is
                // preselected, and through onCheckedChanged its section is shown.
                if (profileDetails2 != null) {
                    ((NewConnectionActivity) getActivity()).updateStepper(6);

                    // The enabled flag holds the radio choice that saveForm wrote: true means
                    // rbOtherGov, false means rbDjb.
                    if (profileDetails2.isEnabled())
                        binding.rbOtherGov.setChecked(profileDetails2.isEnabled());
                    else
                        binding.rbDjb.setChecked(true);
                    // The fields map onto ProfileDetails2 the same way saveForm writes them:
                    // organisation name to name, employee id to email, retirement date to mobile
                    // and office name to address.
                    binding.tvOrgName.setText(profileDetails2.getName());
                    binding.tvEmpId.setText(profileDetails2.getEmail());
                    binding.tvRetirementDate.setText(profileDetails2.getMobile());
                    binding.tvOfcName.setText(profileDetails2.getAddress());

                } else
                    binding.rbOtherGov.setChecked(true);

            }
        }.execute();
    }

    private void saveForm() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {

                ProfileDetails2 profileDetails2 = new ProfileDetails2();
                profileDetails2.setEnabled(binding.rbOtherGov.isChecked());
                // Only the visible section's fields go into the new row. The other section's
                // setters are never called, so their values are not stored.
                if (binding.rbOtherGov.isChecked()) {

                    profileDetails2.setName(binding.tvOrgName.getText().toString());

                } else {
                    profileDetails2.setEmail(binding.tvEmpId.getText().toString());
                    profileDetails2.setMobile(binding.tvRetirementDate.getText().toString());
                    profileDetails2.setAddress(binding.tvOfcName.getText().toString());


                }

                // The delete runs before the insert, so the new row is written after the earlier
                // profile data has been cleared.
                AppDataBase.getInstance(getActivity())
                        .getApplicantDao().deleteProfileDetails();
                AppDataBase.getInstance(getActivity())
                        .getApplicantDao().insertProfileDetails(profileDetails2);

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // A detached fragment has no activity, so the stepper update and the transaction
                // below are skipped.
                if (!isAdded()) return;

                ((NewConnectionActivity) getActivity()).updateStepper(6);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                // The transaction is not added to the back stack, so Back does not bring this form
                // back.
                ft.replace(R.id.container, SubmitFragment.newInstance());
                ft.commit();

            }
        }.execute();
    }
}
