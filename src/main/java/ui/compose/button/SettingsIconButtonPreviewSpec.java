/*
 * Registers the settings icon button preview as a static PreviewItem, under group Interactive
 * Icons and name SettingsIconButton, with its content taken from ConnectionFactory.previewContent.
 */
package ui.compose.button;

import preview.PreviewItem;

public abstract class SettingsIconButtonPreviewSpec {
    public static final PreviewItem previewInfo = new PreviewItem("com.priraro.liskov.core.ui.compose.button_SettingsIconButtonPreview_null_InteractiveIcons_SettingsIconButton_0_null", "Interactive Icons", "SettingsIconButton", ConnectionFactory.previewContent);
}
