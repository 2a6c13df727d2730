/*
 * Registers one browser preview entry for the large SkipNextIconButton under "Interactive Icons",
 * with its content taken from SkipNextIconButtonSingletons.previewContent.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class SkipNextIconButtonLargePreview {
    public static final BrowserComponent preview = new BrowserComponent(
        "com.priraro.liskov.core.ui.compose.button_SkipNextIconButtonLargePreview_null_InteractiveIcons_SkipNextIconButtonLarge_0_null",
        "Interactive Icons",
        "SkipNextIconButton Large",
        SkipNextIconButtonSingletons.previewContent
    );
}
