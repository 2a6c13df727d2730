/*
 * Registers the volume inverse icon button preview as a static BrowserComponent, under group
 * Interactive Icons and name VolumeInverseIconButton, with its content taken from
 * VolumeInverseIconButtonPreviewParams.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class VolumeInverseIconButtonPreviewSpec {
    public static final BrowserComponent previewInfo = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_VolumeIconButtonInversePreview_null_InteractiveIcons_VolumeInverseIconButton_0_null", "Interactive Icons", "VolumeInverseIconButton", VolumeInverseIconButtonPreviewParams.previewContent);
}
