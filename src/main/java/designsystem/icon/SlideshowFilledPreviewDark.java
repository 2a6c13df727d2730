/*
 * Registers the dark slideshow-filled preview as a browser component with an id, group, display
 * name and its preview lambda.
 */
package designsystem.icon;

public abstract class SlideshowFilledPreviewDark {
    public static final weltatec.browser.BrowserComponent preview = new weltatec.browser.BrowserComponent("com.priraro.liskov.core.designsystem.icon_SlideshowFilledIconPreview_null_DefaultGroup_SlideshowFilledIconPreview-Dark_1_null", "Default Group", "SlideshowFilledIconPreview - Dark", ComposableSingletons$SlideshowPreviewKt.darkPreview);
}
