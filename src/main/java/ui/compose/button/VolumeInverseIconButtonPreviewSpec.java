/*
 * Registers the volume inverse icon button preview as a static PreviewItem, under group
 * Interactive Icons and name VolumeInverseIconButton, with its content taken from
 * VolumeInverseIconButtonPreviewParams.
 */
package ui.compose.button;

import preview.PreviewItem;

public abstract class VolumeInverseIconButtonPreviewSpec {
    public static final PreviewItem previewInfo = new PreviewItem("com.priraro.liskov.core.ui.compose.button_VolumeIconButtonInversePreview_null_InteractiveIcons_VolumeInverseIconButton_0_null", "Interactive Icons", "VolumeInverseIconButton", VolumeInverseIconButtonPreviewParams.previewContent);
}
