/*
 * Callback ConnectionFormFragment hands the image-selection dialog for opening the gallery picker.
 */
package app.connection.dialog;

public interface GalleryClickListener {
    void onGalleryClick();
}
