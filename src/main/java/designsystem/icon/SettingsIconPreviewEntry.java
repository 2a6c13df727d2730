/*
 * Registers the dark variant of SettingsIconPreview in the Default Group, pairing its key string
 * and label with SettingsIconDarkPreviewContent.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class SettingsIconPreviewEntry {
    public static final BrowserComponent previewEntry = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_SettingsIconPreview_null_DefaultGroup_SettingsIconPreview-Dark_1_null", "Default Group", "SettingsIconPreview - Dark", SettingsIconDarkPreviewContent.INSTANCE);
}
