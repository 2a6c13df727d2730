/*
 * Holds one static fy.c_2 built from a preview key, a group label, a display name and
 * SlideshowFilledIconPreviewColor.color.
 */
package app.designsystem.icon;

public abstract class SlideshowFilledIconPreviewHolder {
    public static final fy.c_2 slideshowFilledIconPreview = new fy.c_2("com.priraro.liskov.core.designsystem.icon_SlideshowFilledIconPreview_null_DefaultGroup_SlideshowFilledIconPreview-Dark_1_null", "Default Group", "SlideshowFilledIconPreview - Dark", SlideshowFilledIconPreviewColor.color);
}
