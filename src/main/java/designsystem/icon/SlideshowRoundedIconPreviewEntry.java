/*
 * Registers the SlideshowRoundedIcon preview under Static Icons, pairing its key string and label
 * with SlideshowRoundedIconPreviewContent.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class SlideshowRoundedIconPreviewEntry {
    public static final BrowserComponent previewEntry = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_SlideshowRoundedIconPreview_null_StaticIcons_SlideshowRoundedIcon_0_null", "Static Icons", "SlideshowRoundedIcon", SlideshowRoundedIconPreviewContent.INSTANCE);
}
