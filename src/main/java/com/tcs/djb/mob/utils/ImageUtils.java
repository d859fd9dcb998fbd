/*
 * Image helpers. They convert bitmaps to and from Base64 text, read an image's bytes from a
 * content URI, and turn a camera thumbnail result into a URI. They also build two dialogs. The
 * selection dialog hands the gallery or camera choice to caller listeners, and first asks for the
 * camera permission when it is missing. The alert dialog shows a title and message and passes the
 * shown dialog to a listener when its button is tapped. keepCapturedPhoto runs on a capture result
 * before its URI is read, so getImageBytes can then load the photo the same way as a gallery pick.
 */
package com.tcs.djb.mob.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tcs.djb.mseva.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.connection.dialog.CameraClickListener;
import app.connection.dialog.DialogShowListener;
import app.connection.dialog.GalleryClickListener;

public class ImageUtils {
    /**
     * Decode base64 encoded string to obtain original bitmap
     * @param base64EncodedStr Base64 encoded String
     * @return Bitmap decoded original image
     */
    public static Bitmap decodeBitmap(String base64EncodedStr) {
        // Bad Base64 makes decode throw IllegalArgumentException. Bytes that are not a decodable
        // image make decodeByteArray return null.
        byte[] decodedByte = Base64.decode(base64EncodedStr, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    /**
     * Encode bitmap image into base64 string
     * @param originalBitmap Original bitmap image to be encoded
     * @return String Base64 encoded image string
     */
    public static String encodeBitmap(Bitmap originalBitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // JPEG at quality 100 keeps the most detail but drops any transparency the bitmap had.
        originalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        byte[] b = baos.toByteArray();

        // DEFAULT inserts line breaks into the output, and decodeBitmap's DEFAULT decoding accepts
        // them.
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * Reads everything behind the URI into memory. It returns an empty array if the URI can't be
     * opened. If a read fails part way, it returns the bytes gathered before the error.
     */
    public static byte[] getImageBytes(Context context, Uri uri) {
        InputStream iStream = null;

        try {
            iStream = context.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // nothing could be opened, so there are no bytes to read
            return new byte[0];
        }

        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;

        try {
            // Reads in 1024-byte chunks until read returns -1. For example, a 2500-byte image
            // takes three reads of 1024, 1024 and 452 bytes.
            while ((len = iStream.read(buffer)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on both the success and the error path.
            try {
                iStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return byteBuffer.toByteArray();
    }

    /**
     * A capture started without EXTRA_OUTPUT returns its photo as the Bitmap extra "data" and no
     * URI. That photo is written to a cache file whose URI becomes the result's data, so it is
     * then shown and kept as a gallery pick is.
     */
    public static void keepCapturedPhoto(Context context, Intent data) {
        // The result is left untouched when there is no result, when it already has a URI, or when
        // it carries no Bitmap under "data".
        if (data == null || data.getData() != null || !(data.getParcelableExtra("data") instanceof Bitmap)) {
            return;
        }
        // The file name is fixed, so each capture overwrites the one before it in the cache
        // directory.
        File file = new File(context.getCacheDir(), "captured_photo");
        try (FileOutputStream out = new FileOutputStream(file)) {
            ((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.JPEG, 100, out);
            // The URI is set only after compress returned without an exception. If writing fails,
            // the result keeps no URI.
            data.setData(Uri.fromFile(file));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the gallery/camera chooser and passes each choice to the matching listener after
     * closing the dialog.
     */
    public static void openImageSelectionDialog(Activity activity
            , final GalleryClickListener galleryListener
            , final CameraClickListener cameraListener) {

        final Dialog dialog = new Dialog(activity);
        // The content root is used only to size the inflated layout, because the view is not
        // attached to it.
        ViewGroup viewGroup = activity.findViewById(android.R.id.content);

        View dialogView = LayoutInflater.from(activity)
                .inflate(R.layout.img_selection_dialog, viewGroup, false);

        Button btnGallery = dialogView.findViewById(R.id.btnGallery);
        Button btnCamera = dialogView.findViewById(R.id.btnCamera);

        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                galleryListener.onGalleryClick();
            }
        });
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the camera permission, the dialog stays open and the camera listener is
                // not called. The user taps the button again once the permission is granted.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
                    //Permission is granted
                    dialog.dismiss();
                    cameraListener.onCameraClick();
                }else{
                    //Permission is not granted
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The answer comes back to the activity's permission callback with request
                        // code 2.
                        activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 2);
                    }
                }
            }
        });

        dialog.setContentView(dialogView);
        dialog.show();
    }

    public static void showAlertDialog(Activity activity, String title, String message, final DialogShowListener listener){
        // The dialog is styled with CustomAlertDialog.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.CustomAlertDialog);

        LayoutInflater layoutInflater = activity.getLayoutInflater();

        // The layout is inflated without a parent because the dialog supplies its own container.
        @SuppressLint("InflateParams") View view = layoutInflater
                .inflate(R.layout.dialog_layout, null);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvMsg = view.findViewById(R.id.tvMsg);
        Button btnPositive = view.findViewById(R.id.btnPositive);

        tvTitle.setText(title);
        tvMsg.setText(message);

        dialogBuilder.setView(view);

        dialogBuilder.create();
        // The dialog is not cancelable, so back presses and outside taps won't close it. The
        // button's listener receives the dialog to act on.
        dialogBuilder.setCancelable(false);

        // The listener is attached after show because it needs the AlertDialog that show returns.
        final AlertDialog alertDialog = dialogBuilder.show();

        btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
            public void onClick(View view) {
                    listener.onDialogShown(alertDialog);
                }
            });
    }
}
