/*
 * Holds one static BrowserComponent built from an id string, the labels "Static Icons" and
 * "SkipPreviousIcon", and SkipPreviousIconPreview.content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class SkipPreviousIconPreviewInfo {
    public static final BrowserComponent info = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_SkipPreviousIconPreview_null_StaticIcons_SkipPreviousIcon_0_null", "Static Icons", "SkipPreviousIcon", SkipPreviousIconPreview.content);
}
