/*
 * Holds one static BrowserComponent for the dark variant of the SkipPreviousIcon preview, filed
 * under "Default Group" and built with DarkThemeProvider.instance.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class SkipPreviousIconPreviewDark {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_SkipPreviousIconPreview_null_DefaultGroup_SkipPreviousIconPreview-Dark_1_null", "Default Group", "SkipPreviousIconPreview - Dark", DarkThemeProvider.instance);
}
