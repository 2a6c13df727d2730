/*
 * Holds one static BrowserComponent for the dark SlideshowRoundedIconPreview, listed under
 * "Default Group" and drawn by SlideshowRoundedIconPreviewDarkContent.lambda.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class SlideshowRoundedIconPreviewDarkEntry {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_SlideshowRoundedIconPreview_null_DefaultGroup_SlideshowRoundedIconPreview-Dark_1_null", "Default Group", "SlideshowRoundedIconPreview - Dark", SlideshowRoundedIconPreviewDarkContent.lambda);
}
