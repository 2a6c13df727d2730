/*
 * Registers the upgrade-button preview as one static PreviewItem, under group Buttons and name
 * UpgradeButton, with its content taken from UpgradeButtonPreviewParams.
 */
package ui.compose.button;

import preview.PreviewItem;

public abstract class UpgradeButtonPreviewSpec {
    public static final PreviewItem previewInfo = new PreviewItem("com.priraro.liskov.core.ui.compose.button_UpgradeButtonPreview_null_Buttons_UpgradeButton_0_null", "Buttons", "UpgradeButton", UpgradeButtonPreviewParams.previewContent);
}
