/*
 * Declares the settings icon's preview entry in the default group.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

/** Compose preview metadata holder. */
public abstract class SettingsIconDarkPreview {
    /**
     * The id, the group label, the display name and SettingsIconDarkContent.content as the
     * rendered body.
     */
    public static final BrowserComponent preview =
            new BrowserComponent(
                    "com.priraro.liskov.core.designsystem.icon_SettingsIconPreview_null_DefaultGroup_SettingsIconPreview-Dark_1_null",
                    "Default Group",
                    "SettingsIconPreview - Dark",
                    SettingsIconDarkContent.content);
}
