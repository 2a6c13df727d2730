/*
 * Registers the insider button preview under group Buttons and name InsiderButton, with its
 * content taken from ContinueListeningSection.previewContent.
 */
package ui.compose.button;

import preview.PreviewItem;

public abstract class InsiderButtonPreviewSpec {
    public static final PreviewItem previewInfo = new PreviewItem("com.priraro.liskov.core.ui.compose.button_InsiderButtonPreview_null_Buttons_InsiderButton_0_null", "Buttons", "InsiderButton", ContinueListeningSection.previewContent);
}
