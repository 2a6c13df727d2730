/*
 * Registers the SelectionButtonSelected preview in the Buttons group, with
 * ArticleViewModel.content providing what it draws.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class SelectionButtonSelectedPreview {
    public static final BrowserComponent previewInfo = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_SelectionButtonSelectedPreview_null_Buttons_SelectionButtonSelected_0_null", "Buttons", "SelectionButtonSelected", ArticleViewModel.content);
}
