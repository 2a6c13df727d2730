/*
 * Publishes one static BrowserComponent for the TickIconLeftAlignedPreview dark entry, giving a
 * key string, "Default Group", a display name and IconPreviewAd.INSTANCE.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class TickIconLeftAlignedPreviewInfo {

    public static final BrowserComponent previewInfo =
        new BrowserComponent(
            "com.priraro.liskov.core.designsystem.icon_TickIconLeftAlignedPreview_null_DefaultGroup_TickIconLeftAlignedPreview-Dark_1_null",
            "Default Group",
            "TickIconLeftAlignedPreview - Dark",
            IconPreviewAd.INSTANCE);
}
