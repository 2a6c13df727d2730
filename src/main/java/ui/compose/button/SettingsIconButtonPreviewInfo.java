/*
 * Describes the SettingsIconButton preview for BrowserComponent under the "Interactive Icons"
 * group, rendering PlayerViewModel.content.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class SettingsIconButtonPreviewInfo {
    public static final BrowserComponent SettingsIconButtonPreview = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_SettingsIconButtonPreview_null_InteractiveIcons_SettingsIconButton_0_null", "Interactive Icons", "SettingsIconButton", PlayerViewModel.content);
}
