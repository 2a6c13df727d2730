/*
 * Registers the settings icon button preview as a static BrowserComponent, under group Interactive
 * Icons and name SettingsIconButton, with its content taken from ConnectionFactory.previewContent.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class SettingsIconButtonPreviewSpec {
    public static final BrowserComponent previewInfo = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_SettingsIconButtonPreview_null_InteractiveIcons_SettingsIconButton_0_null", "Interactive Icons", "SettingsIconButton", ConnectionFactory.previewContent);
}
