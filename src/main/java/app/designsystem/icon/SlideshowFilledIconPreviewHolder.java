/*
 * Holds one static weltatec.browser.BrowserComponent built from a preview key, a group label, a display name and
 * SlideshowFilledIconPreviewColor.color.
 */
package app.designsystem.icon;

public abstract class SlideshowFilledIconPreviewHolder {
    public static final weltatec.browser.BrowserComponent slideshowFilledIconPreview = new weltatec.browser.BrowserComponent("com.priraro.liskov.core.designsystem.icon_SlideshowFilledIconPreview_null_DefaultGroup_SlideshowFilledIconPreview-Dark_1_null", "Default Group", "SlideshowFilledIconPreview - Dark", SlideshowFilledIconPreviewColor.color);
}
