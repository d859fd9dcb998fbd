/*
 * Documents step of the new-connection flow, bound to FragmentDocumentsBinding; it stores nothing.
 * Pressing btnSaveNext sets the host NewConnectionActivity's stepper to 7 and replaces
 * R.id.container with a new ApplicantDetailsFragment, without a back-stack entry.
 */
package app.billing.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ui.binding.FragmentDocumentsBinding;
import com.tcs.djb.mob.activity.NewConnectionActivity;
import com.tcs.djb.mseva.R;

public class SubmitFragment extends Fragment implements View.OnClickListener {

    private FragmentDocumentsBinding binding;

    public SubmitFragment() {
        // Required empty public constructor
    }

    public static SubmitFragment newInstance() {
        return new SubmitFragment();
    }

    @Override
    public void onClick(View view) {
        // The fragment is the listener, set in onCreateView, and it matches the click by view id.
        if(view.getId() == binding.btnSaveNext.getId()){
            ((NewConnectionActivity)getActivity()).updateStepper(7);
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, ApplicantDetailsFragment.newInstance());
            transaction.commit();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDocumentsBinding.inflate(getLayoutInflater());
        binding.btnSaveNext.setOnClickListener(this);

        return binding.getRoot();
    }

}
