/*
 * Declares one Interactive Icons preview entry for GiftIconButton, drawing its content from
 * AccountState.content.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class GiftIconButtonPreview {
    public static final BrowserComponent previewInfo = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_GiftIconButtonPreview_null_InteractiveIcons_GiftIconButton_0_null", "Interactive Icons", "GiftIconButton", AccountState.content);
}
