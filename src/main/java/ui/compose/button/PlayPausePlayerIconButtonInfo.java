/*
 * Holds a static BrowserComponent for the PlayPausePlayerIconButton preview in the Interactive Icons
 * group, linked to ArticleItemAdapter.info.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class PlayPausePlayerIconButtonInfo {
    public static final BrowserComponent info;
    
    static {
        info = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_PlayPausePlayerIconButtonPreview_null_InteractiveIcons_PlayPausePlayerIconButton_0_null", "Interactive Icons", "PlayPausePlayerIconButton", ArticleItemAdapter.info);
    }
}
