/*
 * Describes the UpgradeButton preview for BrowserComponent under the "Buttons" group, rendering
 * UpgradeContent.content.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class UpgradeButtonPreviewInfo {
    public static final BrowserComponent UpgradeButtonPreview = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_UpgradeButtonPreview_null_Buttons_UpgradeButton_0_null", "Buttons", "UpgradeButton", UpgradeContent.content);
}
