/*
 * Holds a static BrowserComponent for the SkipNextIconButton preview in the Interactive Icons group,
 * linked to SkipNextIconButtonPreviewData.info.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class SkipNextIconButtonInfo {
    public static final BrowserComponent info;
    
    static {
        info = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_SkipNextIconButtonPreview_null_InteractiveIcons_SkipNextIconButton_0_null", "Interactive Icons", "SkipNextIconButton", SkipNextIconButtonPreviewData.info);
    }
}
