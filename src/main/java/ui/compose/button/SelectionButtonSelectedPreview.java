/*
 * Registers the SelectionButtonSelected preview in the Buttons group, with
 * ArticleViewModel.content providing what it draws.
 */
package ui.compose.button;

import preview.PreviewItem;

public abstract class SelectionButtonSelectedPreview {
    public static final PreviewItem previewInfo = new PreviewItem("com.priraro.liskov.core.ui.compose.button_SelectionButtonSelectedPreview_null_Buttons_SelectionButtonSelected_0_null", "Buttons", "SelectionButtonSelected", ArticleViewModel.content);
}
