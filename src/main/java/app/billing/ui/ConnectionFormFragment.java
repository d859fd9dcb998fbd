/*
 * Shows a connection-details form where three checkboxes each reveal their own ID section and
 * receipt image, alongside several text and dropdown-style fields. onCreateView inflates the
 * binding, starts LoadConnectionTask to refill the form from the saved MeterReadDownload row, and
 * routes every checkbox and button to this fragment. Receipt images picked from the gallery or
 * camera arrive in onActivityResult, where they are displayed and copied to fixed private file
 * names. Save Next runs SaveConnectionTask, which replaces the stored row with the form values and
 * those file names, then advances the activity's stepper and swaps in ConnectionDetailsFragment.
 * Every callback and both tasks reach the views through the binding field, so it must be set in
 * onCreateView before any of them runs.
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
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.connection.dialog.CameraClickListener;
import app.connection.dialog.GalleryClickListener;
import app.ui.binding.WaterConnDetailsBinding;

import com.tcs.djb.mob.activity.NewConnectionActivity;
import com.tcs.djb.mob.db.AppDataBase;
import com.tcs.djb.mob.db.MeterReadDownload;
import com.tcs.djb.mob.utils.ImageUtils;
import com.tcs.djb.mseva.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ConnectionFormFragment extends Fragment implements CompoundButton.OnCheckedChangeListener,
        View.OnClickListener {

    /**
     * Assigned on each view creation in onCreateView; all listeners and both background tasks read
     * and write widgets through it.
     */
    private WaterConnDetailsBinding binding;

    /**
     * Takes no arguments, so the form's contents come only from the database load, never from
     * fragment arguments.
     */
    public static ConnectionFormFragment newInstance() {
        return new ConnectionFormFragment();
    }

    // Request codes 112, 113 and 114 pick or capture the water, sewer and commercial receipt images.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Called for every result, including cancelled picks and a null intent, before any of the
        // checks below.
        ImageUtils.keepCapturedPhoto(getActivity(), intent);
        // resultCode is never checked: the presence of a data Uri alone decides whether an image
        // is shown and saved, so a result with no Uri leaves both view and file unchanged.
        if (intent != null && intent.getData() != null) {
            String filename = null;
            // Each request code fills its own image view and picks a fixed file name;
            // SaveConnectionTask stores these same literals and LoadConnectionTask reopens them,
            // so all three places must stay in step.
            if (requestCode == 112) {
                binding.waterRecIdImage.setImageURI(intent.getData());
                filename = "water_rec_image";
            }
            if (requestCode == 113) {
                binding.sewerRecIdImage.setImageURI(intent.getData());
                filename = "sewer_rec_image";
            }
            if (requestCode == 114) {
                binding.commRecIdImage.setImageURI(intent.getData());
                filename = "comm_rec_image";
            }
            // MODE_PRIVATE overwrites any earlier file with that name rather than appending, and
            // try-with-resources closes the stream even when the write throws.
            try (FileOutputStream outputStream = getActivity().openFileOutput(filename, Context.MODE_PRIVATE)) {
                outputStream.write(ImageUtils.getImageBytes(getActivity(), intent.getData()));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Each checkbox switches its own section between VISIBLE and GONE, so hidden sections take
        // no layout space; the early returns skip the remaining id comparisons once a box has
        // matched.
        if (button.getId() == binding.waterCheckBox.getId()) {
            if (checked) {
                binding.waterIdLayout.setVisibility(LinearLayout.VISIBLE);
                return;
            } else {
                binding.waterIdLayout.setVisibility(LinearLayout.GONE);
                return;
            }
        }
        if (button.getId() == binding.sewerCheckBox.getId()) {
            if (checked) {
                binding.sewerIdLayout.setVisibility(LinearLayout.VISIBLE);
                return;
            } else {
                binding.sewerIdLayout.setVisibility(LinearLayout.GONE);
                return;
            }
        }
        if (button.getId() == binding.commercialCheckBox.getId()) {
            if (checked) {
                binding.commIdLayout.setVisibility(LinearLayout.VISIBLE);
            } else {
                binding.commIdLayout.setVisibility(LinearLayout.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Save Next starts the save; each image button opens a gallery-or-camera choice whose
        // result returns to onActivityResult under that button's request code (112 water, 113
        // sewer, 114 commercial).
        if (view.getId() == binding.saveNextButton.getId()) {
            new SaveConnectionTask().execute();
        } else if (view.getId() == binding.waterRecImgButton.getId()) {
            ImageUtils.openImageSelectionDialog(getActivity(), new GalleryClickListener() {
                @Override
                public void onGalleryClick() {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // The picker returns its content Uri in the result intent's data, which
                    // onActivityResult reads.
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), 112);
                }
            }, new CameraClickListener() {
                @Override public void onCameraClick() {
                    // No EXTRA_OUTPUT is set, so the capture result is handled only through the
                    // returned intent and ImageUtils.keepCapturedPhoto.
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(takePictureIntent, 112);
                }
            });
        } else if (view.getId() == binding.sewerRecImgButton.getId()) {
            ImageUtils.openImageSelectionDialog(getActivity(), new GalleryClickListener() {
                @Override
                public void onGalleryClick() {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), 113);
                }
            }, new CameraClickListener() {
                @Override public void onCameraClick() {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(takePictureIntent, 113);
                }
            });
        } else if (view.getId() == binding.commRecImgButton.getId()) {
            ImageUtils.openImageSelectionDialog(getActivity(), new GalleryClickListener() {
                @Override
                public void onGalleryClick() {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), 114);
                }
            }, new CameraClickListener() {
                @Override public void onCameraClick() {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(takePictureIntent, 114);
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the fragment's own inflater and no container; the root returned below is
        // what the fragment attaches.
        binding = WaterConnDetailsBinding.inflate(getLayoutInflater());

        // Although started before the listeners are attached, its onPostExecute runs on the main
        // thread only after this method returns, so restored checkbox states still reach
        // onCheckedChanged.
        new LoadConnectionTask().execute();

        binding.waterCheckBox.setOnCheckedChangeListener(this);
        binding.sewerCheckBox.setOnCheckedChangeListener(this);
        binding.commercialCheckBox.setOnCheckedChangeListener(this);

        binding.saveNextButton.setOnClickListener(this);
        binding.waterRecImgButton.setOnClickListener(this);
        binding.sewerRecImgButton.setOnClickListener(this);
        binding.commRecImgButton.setOnClickListener(this);

        return binding.getRoot();
    }

    /**
     * Reads every widget from doInBackground, writes the row there, then navigates in
     * onPostExecute on the main thread.
     */
    private class SaveConnectionTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            MeterReadDownload mrd = new MeterReadDownload();
            // Form values live in MeterReadDownload fields with unrelated names: the water, sewer
            // and commercial checkboxes map to printed, downloaded and synced, and the texts map
            // to the read, consumption, floors and category fields. LoadConnectionTask reads the
            // same getters back, so the two mappings must change together.
            mrd.setPrinted(binding.waterCheckBox.isChecked());
            mrd.setDownloaded(binding.sewerCheckBox.isChecked());
            mrd.setSynced(binding.commercialCheckBox.isChecked());
            mrd.setReadStatus(binding.propertyTypeSpinner.getText().toString());
            mrd.setReadRemark(binding.urTypeSpinner.getText().toString());
            mrd.setConsumption(binding.numOfBedsText.getText().toString());
            mrd.setAvgConsumption(binding.builtUpAreaText.getText().toString());
            mrd.setFloors(binding.numOfFloorsText.getText().toString());
            mrd.setCategory(binding.commRecIdText.getText().toString());
            mrd.setActualReadDate(binding.waterConnTypeSpinner.getText().toString());
            mrd.setActualRead(binding.waterConnUseSpinner.getText().toString());
            // Only the fixed file names are stored, never image data; because the files are
            // written in onActivityResult, a row can name a file that was never created.
            mrd.setBillRound("water_rec_image");
            mrd.setBillRoundExp("sewer_rec_image");
            mrd.setLastBillDate("comm_rec_image");

            // The delete runs before the insert, so the row just built is not itself removed; a
            // repeated save replaces the stored form instead of adding another.
            AppDataBase.getInstance(getActivity()).getApplicantDao().deleteMeterReadDownloads();
            AppDataBase.getInstance(getActivity()).getApplicantDao().insertMeterReadDownload(mrd);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The fragment may be detached while the task runs; without this guard getActivity()
            // could return null and both the cast and the transaction would fail.
            if (!isAdded()) return;
            ((NewConnectionActivity) getActivity()).updateStepper(3);
            // Replaces whatever sits in R.id.container with the details screen; nothing is added
            // to the back stack.
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, ConnectionDetailsFragment.newInstance());
            transaction.commit();
        }
    }

    /**
     * Fetches the saved row off the main thread and fills the form on it; a null result, meaning
     * nothing saved, leaves the form blank and the stepper unchanged.
     */
    private class LoadConnectionTask extends AsyncTask<Void, Void, MeterReadDownload> {

        @Override
        protected MeterReadDownload doInBackground(Void... params) {
            return AppDataBase.getInstance(getActivity()).getApplicantDao().getMeterReadDownload();
        }

        @Override
        protected void onPostExecute(MeterReadDownload mrd) {
            super.onPostExecute(mrd);
            if (!isAdded()) return;
            if (mrd != null) {
                ((NewConnectionActivity) getActivity()).updateStepper(3);

                // These setChecked calls fire onCheckedChanged whenever the state changes, which
                // reveals the saved sections.
                binding.waterCheckBox.setChecked(mrd.isPrinted());
                binding.sewerCheckBox.setChecked(mrd.isDownloaded());
                binding.commercialCheckBox.setChecked(mrd.isSynced());

                binding.propertyTypeSpinner.setText(mrd.getReadStatus());
                binding.urTypeSpinner.setText(mrd.getReadRemark());
                binding.numOfBedsText.setText(mrd.getConsumption());
                binding.builtUpAreaText.setText(mrd.getAvgConsumption());
                binding.numOfFloorsText.setText(mrd.getFloors());
                binding.commRecIdText.setText(mrd.getCategory());
                binding.waterConnTypeSpinner.setText(mrd.getActualReadDate());
                binding.waterConnUseSpinner.setText(mrd.getActualRead());

                // Rebuilds a content Uri for each stored file name under getFilesDir() via
                // FileProvider; the authority must match the app's declared provider and the files
                // directory must be covered by its paths, or getUriForFile throws
                // IllegalArgumentException.
                Uri waterRecUri = FileProvider.getUriForFile(getActivity(), "com.tcs.djb.mseva.provider", new File(getActivity().getFilesDir() + "/" + mrd.getBillRound()));
                binding.waterRecIdImage.setImageURI(waterRecUri);
                Uri sewerRecUri = FileProvider.getUriForFile(getActivity(), "com.tcs.djb.mseva.provider", new File(getActivity().getFilesDir() + "/" + mrd.getBillRoundExp()));
                binding.sewerRecIdImage.setImageURI(sewerRecUri);
                Uri commRecUri = FileProvider.getUriForFile(getActivity(), "com.tcs.djb.mseva.provider", new File(getActivity().getFilesDir() + "/" + mrd.getLastBillDate()));
                binding.commRecIdImage.setImageURI(commRecUri);
            }
        }
    }
}
