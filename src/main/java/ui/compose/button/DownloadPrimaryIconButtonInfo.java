/*
 * Holds a static BrowserComponent for the stateful DownloadPrimaryIconButton preview in the Interactive
 * Icons group, linked to DatabaseHolder.info.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class DownloadPrimaryIconButtonInfo {
    public static final BrowserComponent info;
    
    static {
        info = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_DownloadPrimaryIconButtonPreview_null_InteractiveIcons_DownloadPrimaryIconButton(Stateful)_0_null", "Interactive Icons", "DownloadPrimaryIconButton (Stateful)", DatabaseHolder.info);
    }
}
