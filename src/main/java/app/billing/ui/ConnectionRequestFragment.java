/*
 * Shows the first step of the connection form: applicant names and contacts, dropdowns for request
 * type, connection type and purpose, and a photo from the gallery or camera. LoadConnectionTask
 * fills the fields from the stored ApplicantDetailsEntity. SaveConnectionTask builds a new entity
 * from the fields, replaces the stored row and moves the container to PropertyDetailsFragment. The
 * picked photo is copied into the app-private file user_pic; the save task records that name and
 * the load task resolves it through FileProvider. Both tasks mark step 1 on the hosting
 * NewConnectionActivity.
 */
package app.billing.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.connection.dialog.CameraClickListener;
import app.connection.dialog.GalleryClickListener;
import app.ui.binding.FragmentPersonDetailsBinding;
import com.tcs.djb.mob.activity.NewConnectionActivity;
import com.tcs.djb.mob.db.AppDataBase;
import com.tcs.djb.mob.db.ApplicantDetailsEntity;
import com.tcs.djb.mob.utils.ImageUtils;
import com.tcs.djb.mseva.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ConnectionRequestFragment extends Fragment implements View.OnClickListener {

    /**
     * Valid from onCreateView on; both inner tasks and the image result handler use it.
     */
    private FragmentPersonDetailsBinding binding;

    private List<String> connectionOptions;

    public static ConnectionRequestFragment newInstance() {
        return new ConnectionRequestFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPersonDetailsBinding.inflate(getLayoutInflater());

        // Adapters and the connection-type handler are in place before the load task starts. The
        // task's results arrive later on the main thread and overwrite the dropdown texts.
        setupSpinners();
        new LoadConnectionTask().execute();

        binding.btnSaveNext.setOnClickListener(this);
        binding.btnSelectImg.setOnClickListener(this);
        return binding.getRoot();
    }

    /**
     * Each dropdown gets a fixed list of labels, and what is stored is the chosen label's text,
     * not its position. Code that compares against "Temporary Connection" therefore depends on
     * that exact label.
     */
    private void setupSpinners() {

        connectionOptions = new ArrayList<>();
        connectionOptions.add("Water and Sewerage Connection");
        connectionOptions.add("Water Connection (In case where no Sewerage System has been laid by DJB)");
        connectionOptions.add("Sewerage Connection (In case Water Connection is not required)");
        connectionOptions.add("Regularization (In case water/sewer connection already installed without prior sanction)");

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_child, connectionOptions);
        binding.spReqType.setAdapter(adapter);

        List<String> subOptions = new ArrayList<>();
        subOptions.add("Normal Connection");
        subOptions.add("Temporary Connection");


        adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_child, subOptions);
        binding.spConnType.setAdapter(adapter);

        binding.spConnType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 1 is the second entry added, "Temporary Connection". Picking it shows
                // the purpose field; picking position 0 hides it.
                binding.tilPurpose.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            }
        });


        // A new list is assigned to subOptions. The earlier list stays bound to the spConnType
        // adapter, so reusing the variable does not change that dropdown.
        subOptions = new ArrayList<>();
        subOptions.add("Exhibition");
        subOptions.add("Official function");
        subOptions.add("Religious function");
        subOptions.add("Circus");
        subOptions.add("Construction");
        subOptions.add("As per court orders");
        subOptions.add("Social family function");

        adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_child, subOptions);
        binding.spPurpose.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == binding.btnSaveNext.getId()) {
            new SaveConnectionTask().execute();

        } else if (view.getId() == binding.btnSelectImg.getId()) {
            // The dialog offers gallery and camera. Each choice launches an activity with its own
            // request code, 111 for gallery and 115 for camera, and both results come back to
            // onActivityResult.
            ImageUtils.openImageSelectionDialog(getActivity(), new GalleryClickListener() {
                @Override
                public void onGalleryClick() {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), 111);
                }
            }, new CameraClickListener() {
                @Override
                public void onCameraClick() {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(takePictureIntent, 115);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither requestCode nor resultCode is checked, so gallery and camera results are handled
        // alike. Only a null data intent stops processing.
        if (data == null) {
            return;
        }
        ImageUtils.keepCapturedPhoto(getActivity(), data);
        // The preview is set straight from the returned Uri. When getData() is null, the file copy
        // below is skipped.
        binding.ivUser.setImageURI(data.getData());
        if (data.getData() != null) {
            // MODE_PRIVATE replaces any existing file, so user_pic always holds the latest
            // picture. Try-with-resources closes the stream, and failures are only printed.
            try (FileOutputStream outputStream = getActivity().openFileOutput("user_pic", Context.MODE_PRIVATE)) {
                //this is a helper function
                byte[] inputData = ImageUtils.getImageBytes(getActivity(), data.getData());
                outputStream.write(inputData);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the stored applicant row off the main thread and fills the form with it. Nothing is
     * changed when no row exists.
     */
    private class LoadConnectionTask extends AsyncTask<Void, Void, ApplicantDetailsEntity> {
        @Override
        protected ApplicantDetailsEntity doInBackground(Void... voids) {
            return AppDataBase.getInstance(getActivity())
                    .getApplicantDao().getApplicantDetails();
        }

        @Override
        protected void onPostExecute(ApplicantDetailsEntity applicantDetailsEntity) {
            super.onPostExecute(applicantDetailsEntity);
            if (!isAdded()) return;

            if (applicantDetailsEntity != null) {
                binding.spReqType.setText(applicantDetailsEntity.getRequestType());
                binding.spConnType.setText(applicantDetailsEntity.getConnType());
                binding.tvFirstName.setText(applicantDetailsEntity.getFirstName());
                binding.tvMiddleName.setText(applicantDetailsEntity.getMiddleName());
                binding.tvLastName.setText(applicantDetailsEntity.getLastName());
                binding.tvEmail.setText(applicantDetailsEntity.getEmailId());
                binding.tvMobile.setText(applicantDetailsEntity.getMobileNum());
                binding.tvHomeTel.setText(applicantDetailsEntity.getHomeTel());

                // Both the visibility and the purpose text depend on the exact connection-type
                // label. A stored "Normal Connection" hides the purpose field and leaves it empty.
                binding.tilPurpose.setVisibility(binding.spConnType.getText().toString().equals("Temporary Connection") ? View.VISIBLE : View.GONE);
                if (binding.spConnType.getText().toString().equals("Temporary Connection"))
                    binding.spPurpose.setText(applicantDetailsEntity.getPurpose());


                // Builds a content Uri for filesDir/userImgName. The authority must match a
                // FileProvider declared by the app and the path must fall within its configured
                // paths, otherwise getUriForFile throws IllegalArgumentException.
                Uri userImageUri = FileProvider.getUriForFile(
                        getActivity(),
                        "com.tcs.djb.mseva.provider",
                        new File(getActivity().getFilesDir() + "/" + applicantDetailsEntity.getUserImgName()));

                binding.ivUser.setImageURI(userImageUri);

                // move to next step
                ((NewConnectionActivity) getActivity()).updateStepper(1);

            }


        }
    }


    /**
     * Collects every field into a new ApplicantDetailsEntity, replaces the stored row, then moves
     * on to the property step.
     */
    private class SaveConnectionTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {

            ApplicantDetailsEntity apd = new ApplicantDetailsEntity();
            apd.setRequestType(binding.spReqType.getText().toString());
            apd.setConnType(binding.spConnType.getText().toString());
            apd.setFirstName(binding.tvFirstName.getText().toString());
            apd.setMiddleName(binding.tvMiddleName.getText().toString());
            apd.setLastName(binding.tvLastName.getText().toString());
            apd.setEmailId(binding.tvEmail.getText().toString());
            apd.setMobileNum(binding.tvMobile.getText().toString());
            apd.setHomeTel(binding.tvHomeTel.getText().toString());
            // Purpose is kept only for a temporary connection and is stored as an empty string
            // otherwise, so an earlier purpose choice is dropped when the type changes.
            apd.setPurpose(binding.spConnType.getText().toString().equals("Temporary Connection") ? binding.spPurpose.getText().toString() : "");
            // The image name is always user_pic, the file onActivityResult writes, even if no
            // picture was picked this session.
            apd.setUserImgName("user_pic");

            // The delete runs before the insert, so the saved row follows the removal of earlier
            // applicant data.
            AppDataBase.getInstance(getActivity())
                    .getApplicantDao().deleteApplicantDetails();
            AppDataBase.getInstance(getActivity())
                    .getApplicantDao().insertApplicantDetails(apd);


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Left or rotated while saving: the row is stored and the new screen loads it.
            if (!isAdded()) return;

            ((NewConnectionActivity) getActivity()).updateStepper(1);
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // The transaction is not added to the back stack, so Back does not return to this
            // step.
            ft.replace(R.id.container, PropertyDetailsFragment.newInstance());
            ft.commit();

        }
    }
}
