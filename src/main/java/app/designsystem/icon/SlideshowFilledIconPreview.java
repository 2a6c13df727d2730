/*
 * Registers a "Static Icons" preview entry whose content is
 * SlideshowFilledPreviews.previewContent.
 */
package app.designsystem.icon;

import preview.IconPreviewConfig;

public abstract class SlideshowFilledIconPreview {
    public static final IconPreviewConfig previewInfo = new IconPreviewConfig("com.priraro.liskov.core.designsystem.icon_SlideshowFilledIconPreview_null_StaticIcons_SlideshowFilledIcon_0_null", "Static Icons", "SlideshowFilledIcon", SlideshowFilledPreviews.previewContent);
}
