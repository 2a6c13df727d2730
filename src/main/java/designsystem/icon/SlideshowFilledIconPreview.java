/*
 * Holds one static preview component built from an id string, the "Static Icons" group, a display
 * label and SlideshowFilledIconPreviewComposables.content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class SlideshowFilledIconPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_SlideshowFilledIconPreview_null_StaticIcons_SlideshowFilledIcon_0_null", "Static Icons", "SlideshowFilledIcon", SlideshowFilledIconPreviewComposables.content);
}
