/*
 * Declares one preview-browser entry, a static BrowserComponent built from an id string, "Default
 * Group", the name "GiftIconPreview - Dark" and GiftIconPreviewTags.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class GiftIconPreviewSample {
    public static final BrowserComponent giftIconPreview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_GiftIconPreview_null_DefaultGroup_GiftIconPreview-Dark_1_null",
            "Default Group", "GiftIconPreview - Dark", GiftIconPreviewTags.INSTANCE);
}
