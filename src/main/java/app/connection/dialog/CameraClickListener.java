/*
 * Callback ConnectionFormFragment hands the image-selection dialog for starting camera capture.
 */
package app.connection.dialog;

public interface CameraClickListener {
    void onCameraClick();
}
