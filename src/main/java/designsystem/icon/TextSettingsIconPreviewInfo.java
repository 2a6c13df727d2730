/*
 * Publishes one static BrowserComponent for the TextSettingsIconPreview dark entry, giving a key
 * string, "Default Group", a display name and IconPreviewD.INSTANCE.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class TextSettingsIconPreviewInfo {

    public static final BrowserComponent previewInfo =
        new BrowserComponent(
            "com.priraro.liskov.core.designsystem.icon_TextSettingsIconPreview_null_DefaultGroup_TextSettingsIconPreview-Dark_1_null",
            "Default Group",
            "TextSettingsIconPreview - Dark",
            IconPreviewD.INSTANCE);
}
