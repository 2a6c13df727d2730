/*
 * Registers a SelectionButton preview under Buttons, with its content taken from
 * PlayerViewModel.content.
 */
package ui.compose.button;

import preview.PreviewItem;

public abstract class SelectionButtonPreview {
    public static final PreviewItem previewInfo = new PreviewItem("com.priraro.liskov.core.ui.compose.button_SelectionButtonPreview_null_Buttons_SelectionButton_0_null", "Buttons", "SelectionButton", PlayerViewModel.content);
}
