/*
 * Declares one static BrowserComponent for "SkipNextLargeIconPreview - Dark" in "Default Group",
 * built from an id string and SkipNextLargeIconPreviewTags.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class SkipNextLargeIconPreviewSample {
    public static final BrowserComponent skipNextLargeIconPreview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_SkipNextLargeIconPreview_null_DefaultGroup_SkipNextLargeIconPreview-Dark_1_null",
            "Default Group", "SkipNextLargeIconPreview - Dark", SkipNextLargeIconPreviewTags.INSTANCE);
}
