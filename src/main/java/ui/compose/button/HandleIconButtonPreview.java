/*
 * Exposes the HandleIconButton preview entry in the Interactive Icons group, whose content is
 * CacheValueHandle.content.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class HandleIconButtonPreview {
    public static final BrowserComponent previewInfo = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_HandleIconButtonPreview_null_InteractiveIcons_HandleIconButton_0_null", "Interactive Icons", "HandleIconButton", CacheValueHandle.content);
}
