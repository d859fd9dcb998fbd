/*
 * Crop screen for the meter photo, opened by GenerateBillFragment with its preset passed in the
 * argument bundle. On view creation it loads the temp image from AppUtils and decodes it at half
 * resolution. It then scales the bitmap to 600 by 600, rewrites the file as JPEG at quality 70 and
 * hands the bitmap to CropImageView. The crop button requests the cropped image asynchronously. On
 * success the result is stored in GenerateBillFragment.mImage and AppGlobals, then saved, and the
 * "FragmentCropper" back-stack entry is popped so the bill screen returns.
 */
package app.billing.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import app.common.CropPreset;
import com.tcs.djb.mob.cropper.CropImageView;
import com.tcs.djb.mob.utils.AppGlobals;
import com.tcs.djb.mob.utils.AppUtils;
import com.tcs.djb.mseva.R;

import java.io.File;
import java.io.FileOutputStream;

/** A fragment that crops the captured image using the given crop preset. */
public final class ImageCropFragment extends Fragment
        implements CropImageView.OnSetImageUriCompleteListener, CropImageView.OnGetCroppedImageCompleteListener {

    /**
     * Argument key under which newInstance writes the preset name and onAttach reads it.
     */
    private static final String DEMO_PRESET = "DEMO_PRESET";

    /**
     * Set in onAttach, before onCreateView reads it.
     */
    private CropPreset preset;
    private CropImageView cropView;
    private Button        cropButton;
    private Bitmap        bitmap;
    private File imageFile=null;

    /** Creates a new instance of the fragment with the given crop preset. */
    public static ImageCropFragment newInstance(CropPreset preset) {
        ImageCropFragment fragment = new ImageCropFragment();
        Bundle args = new Bundle();
        // Stored by enum name so onAttach can restore it with valueOf.
        args.putString(DEMO_PRESET, preset.name());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Requires the bundle that newInstance sets; without it, getArguments() returns null.
        preset = CropPreset.valueOf(getArguments().getString(DEMO_PRESET));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // RECT is the enum's only constant, so the exception branch cannot be reached with
        // CropPreset as it stands.
        if (preset.equals(CropPreset.RECT)) {
            // normal crop view
            view = inflater.inflate(R.layout.fragment_cropper, container, false);
        } else {
            throw new IllegalStateException("Unknown preset: " + preset);
        }
        return view;
    }

    @Override
    public void onGetCroppedImageComplete(CropImageView view, Bitmap croppedImage, Exception error) {
        try {
            if (error == null) {
                // The static field lets the bill screen display the crop when its view is rebuilt
                // or resumed.
                GenerateBillFragment.mImage = croppedImage;
                AppGlobals.setPhoto(croppedImage);
                // Writes the cropped bitmap over the temp image and keeps that file as the photo path.
                AppUtils.saveCroppedImage();
                // Pops up to and including the entry that GenerateBillFragment added under this
                // name, which removes this fragment.
                getActivity().getFragmentManager().popBackStack("FragmentCropper", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } else {
                Toast.makeText(
                        getActivity(), "Image crop failed: " + error.getMessage(), Toast.LENGTH_LONG)
                        .show();
            }
        }catch (Exception ex){
            // Only this path checks for a detached fragment, where getActivity() is null.
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "Image crop failed: " + ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        AppUtils.freeMemory();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        // Shows a short toast on success and a long one carrying the error message on failure.
        Activity activity = getActivity();
        (error == null
                ? Toast.makeText(activity, "Image load successful", Toast.LENGTH_SHORT)
                : Toast.makeText(activity, "Image load failed: " + error.getMessage(), Toast.LENGTH_LONG))
                .show();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        AppUtils.freeMemory();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cropButton = view.findViewById(R.id.mainActionCrop);
        cropView = view.findViewById(R.id.cropImageView);
        cropView.setOnSetImageUriCompleteListener(this);
        cropView.setOnGetCroppedImageCompleteListener(this);

        AppUtils.checkStoragePermission(getActivity());
        imageFile = AppUtils.getCapturedTempImage();

        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // If the temp file is missing, only a toast is shown and the crop view stays empty, yet
        // the crop button is still wired.
        if (imageFile.exists()) {

            // inSampleSize 2 decodes at half width and height; for example, a 4000x3000 capture
            // becomes 2000x1500.
            bmOptions.inSampleSize = 2;
            try {
                bitmap = BitmapFactory.decodeFile(imageFile.getPath(), bmOptions);
                // Scaled to exactly 600x600 with filtering off, so a non-square image is
                // stretched; the 2000x1500 example becomes 600x600.
                bitmap = Bitmap.createScaledBitmap(bitmap,600,600,false);

                // Overwrites the temp file with the reduced JPEG at quality 70, so later reads of
                // that file get this version.
                FileOutputStream fos = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
                fos.close();

                cropView.setImageBitmap(bitmap);
            }catch (Exception e){
                e.printStackTrace();
                Toast.makeText(getActivity(),"Please check storage permission",Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(getActivity(),"Please check storage permission",Toast.LENGTH_SHORT).show();
        }


        cropButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The result arrives in onGetCroppedImageComplete through the listener
                        // registered above.
                        cropView.getCroppedImageAsync();
                    }
                });
    }

    /**
     * cropView is null until onViewCreated has run; completion is reported to
     * onSetImageUriComplete.
     */
    public void setImageUri(Uri imageUri) {
        cropView.setImageUriAsync(imageUri);
    }

}
