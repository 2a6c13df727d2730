/*
 * Registers the upgrade-button preview as one static BrowserComponent, under group Buttons and name
 * UpgradeButton, with its content taken from UpgradeButtonPreviewParams.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class UpgradeButtonPreviewSpec {
    public static final BrowserComponent previewInfo = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_UpgradeButtonPreview_null_Buttons_UpgradeButton_0_null", "Buttons", "UpgradeButton", UpgradeButtonPreviewParams.previewContent);
}
