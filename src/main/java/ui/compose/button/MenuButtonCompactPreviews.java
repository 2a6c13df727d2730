/*
 * Registers the MenuButtonCompact preview from DownloadPreviewContent as a BrowserComponent entry
 * under the "Buttons" group.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class MenuButtonCompactPreviews {
    public static final BrowserComponent menuButtonCompactInfo = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_MenuButtonCompactPreview_null_Buttons_MenuButtonCompact_0_null", "Buttons", "MenuButtonCompact", DownloadPreviewContent.menuButtonCompactPreview);
}
