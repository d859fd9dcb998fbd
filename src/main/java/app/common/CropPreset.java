package app.common;

/**
 * Only RECT exists; ImageCropFragment throws for any other preset.
 */
public enum CropPreset {
    /** Regular image with rectangle crop area */
    RECT
}
