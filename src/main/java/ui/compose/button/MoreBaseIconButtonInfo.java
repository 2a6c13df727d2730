/*
 * Holds a static BrowserComponent for the MoreBaseIconButton preview in the Interactive Icons group,
 * linked to EpisodeTeaserImageComposables.info.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class MoreBaseIconButtonInfo {
    public static final BrowserComponent info;
    
    static {
        info = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_MoreBaseIconButtonPreview_null_InteractiveIcons_MoreBaseIconButton_0_null", "Interactive Icons", "MoreBaseIconButton", EpisodeTeaserImageComposables.info);
    }
}
