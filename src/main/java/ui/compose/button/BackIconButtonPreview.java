/*
 * Registers one browser preview entry named "BackIconButton" under "Interactive Icons", with its
 * content taken from ColumnScope2.previewContent.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class BackIconButtonPreview {
    public static final BrowserComponent preview = new BrowserComponent(
        "com.priraro.liskov.core.ui.compose.button_BackIconButtonPreview_null_InteractiveIcons_BackIconButton_0_null",
        "Interactive Icons",
        "BackIconButton",
        ColumnScope2.previewContent
    );
}
