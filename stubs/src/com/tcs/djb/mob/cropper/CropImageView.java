/*
 * Shows a bitmap fitted and centred in the view under a shaded crop window held in bitmap pixels,
 * which touches move or resize. It crops the bitmap to that window. Loading from a Uri and
 * cropping each run on a new thread and report back on the main thread through the listeners.
 */
package com.tcs.djb.mob.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in (stubs/) for the image-cropper library view that the app repackaged as
 * com.tcs.djb.mob.cropper.CropImageView; no registry serves that library. It shows the bitmap
 * fitted into the view with a crop window over it (drag inside to move it, near a corner to resize
 * it) and crops the bitmap to that window. Only the members the app calls are public.
 */
public class CropImageView extends View {

    /** Told on the main thread when setImageUriAsync has loaded the image or failed. */
    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    /** Told on the main thread when getCroppedImageAsync has cropped the image or failed. */
    public interface OnGetCroppedImageCompleteListener {
        void onGetCroppedImageComplete(CropImageView view, Bitmap bitmap, Exception error);
    }

    private static final float MIN_SIZE = 20f;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final Matrix imageMatrix = new Matrix();
    /** The crop window in the bitmap's own pixels. */
    private final RectF cropWindow = new RectF();
    private Bitmap bitmap;
    private OnSetImageUriCompleteListener onSetImageUriCompleteListener;
    private OnGetCroppedImageCompleteListener onGetCroppedImageCompleteListener;
    /** While dragging: -1 moves the window, 0..3 resizes from the left-top, right-top, right-bottom, left-bottom corner. */
    private int dragMode;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        // Custom XML attributes are not read here, unlike the library's view, which takes options
        // such as guidelines and aspect ratio from them.
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(3f);
        shadePaint.setColor(0x88000000);
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        onSetImageUriCompleteListener = listener;
    }

    public void setOnGetCroppedImageCompleteListener(OnGetCroppedImageCompleteListener listener) {
        onGetCroppedImageCompleteListener = listener;
    }

    /** Shows the bitmap with the crop window set to its middle 80%. */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            float w = bitmap.getWidth(), h = bitmap.getHeight();
            cropWindow.set(w * 0.1f, h * 0.1f, w * 0.9f, h * 0.9f);
        }
        invalidate();
    }

    /** Loads the image at uri off the main thread, shows it and tells the listener. */
    public void setImageUriAsync(final Uri uri) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap loaded = null;
                Exception error = null;
                try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                    // Decodes the whole image at full size and as stored, unlike the library,
                    // which samples large images down and rotates them by their EXIF orientation.
                    loaded = BitmapFactory.decodeStream(in);
                    if (loaded == null) {
                        throw new IOException("Cannot decode image: " + uri);
                    }
                } catch (Exception e) {
                    error = e;
                }
                final Bitmap result = loaded;
                final Exception failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            setImageBitmap(result);
                        }
                        if (onSetImageUriCompleteListener != null) {
                            onSetImageUriCompleteListener.onSetImageUriComplete(CropImageView.this, uri, failure);
                        }
                    }
                });
            }
        }).start();
    }

    /** The part of the bitmap inside the crop window. */
    private Bitmap getCroppedImage() {
        if (bitmap == null) {
            throw new IllegalStateException("No image to crop");
        }
        Rect rect = new Rect();
        cropWindow.round(rect);
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    /** Crops off the main thread and hands the result to the listener on the main thread. */
    public void getCroppedImageAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap cropped = null;
                Exception error = null;
                try {
                    cropped = getCroppedImage();
                } catch (Exception e) {
                    error = e;
                }
                final Bitmap result = cropped;
                final Exception failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onGetCroppedImageCompleteListener != null) {
                            onGetCroppedImageCompleteListener.onGetCroppedImageComplete(CropImageView.this, result, failure);
                        }
                    }
                });
            }
        }).start();
    }

    /** Fits the bitmap into the view, centred, keeping its aspect ratio. */
    private void updateMatrix() {
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
                (getHeight() - bitmap.getHeight() * scale) / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        updateMatrix();
        canvas.drawBitmap(bitmap, imageMatrix, null);
        RectF window = new RectF();
        imageMatrix.mapRect(window, cropWindow);
        canvas.drawRect(0, 0, getWidth(), window.top, shadePaint);
        canvas.drawRect(0, window.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, window.top, window.left, window.bottom, shadePaint);
        canvas.drawRect(window.right, window.top, getWidth(), window.bottom, shadePaint);
        canvas.drawRect(window, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        updateMatrix();
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        float x = point[0], y = point[1];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float slop = 24f * getResources().getDisplayMetrics().density / imageMatrix.mapRadius(1f);
                float[][] corners = {{cropWindow.left, cropWindow.top}, {cropWindow.right, cropWindow.top},
                        {cropWindow.right, cropWindow.bottom}, {cropWindow.left, cropWindow.bottom}};
                dragMode = -2;
                for (int i = 0; i < corners.length; i++) {
                    if (Math.abs(x - corners[i][0]) <= slop && Math.abs(y - corners[i][1]) <= slop) {
                        dragMode = i;
                    }
                }
                if (dragMode == -2 && cropWindow.contains(x, y)) {
                    dragMode = -1;
                }
                lastX = x;
                lastY = y;
                return dragMode != -2;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX, dy = y - lastY;
                if (dragMode == -1) {
                    dx = Math.max(-cropWindow.left, Math.min(dx, bitmap.getWidth() - cropWindow.right));
                    dy = Math.max(-cropWindow.top, Math.min(dy, bitmap.getHeight() - cropWindow.bottom));
                    cropWindow.offset(dx, dy);
                } else if (dragMode >= 0) {
                    if (dragMode == 0 || dragMode == 3) cropWindow.left = Math.min(cropWindow.left + dx, cropWindow.right - MIN_SIZE);
                    if (dragMode == 1 || dragMode == 2) cropWindow.right = Math.max(cropWindow.right + dx, cropWindow.left + MIN_SIZE);
                    if (dragMode == 0 || dragMode == 1) cropWindow.top = Math.min(cropWindow.top + dy, cropWindow.bottom - MIN_SIZE);
                    if (dragMode == 2 || dragMode == 3) cropWindow.bottom = Math.max(cropWindow.bottom + dy, cropWindow.top + MIN_SIZE);
                    clampWindow();
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                dragMode = -2;
                return true;
        }
    }

    private void clampWindow() {
        if (bitmap != null) {
            cropWindow.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
    }
}
