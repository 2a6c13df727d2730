/*
 * Registers a SelectionButton preview in the Buttons group, under its own identifier string, whose
 * body is SelectionButtonDisabledSingletons.content.
 */
package ui.compose.button;

import preview.PreviewItem;

public abstract class SelectionButtonDisabledPreview {
    public static final PreviewItem previewInfo = new PreviewItem("com.priraro.liskov.core.ui.compose.button_SelectionButtonDisabledPreview_null_Buttons_SelectionButton_0_null", "Buttons", "SelectionButton", SelectionButtonDisabledSingletons.content);
}
