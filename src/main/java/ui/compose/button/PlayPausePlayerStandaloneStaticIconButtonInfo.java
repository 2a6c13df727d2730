/*
 * Holds a static BrowserComponent for the PlayPausePlayerStandaloneStaticIconButton preview in the
 * Interactive Icons group, linked to EpisodeTeaserItem.info, which is initialized first.
 */
package ui.compose.button;

import weltatec.browser.BrowserComponent;

public abstract class PlayPausePlayerStandaloneStaticIconButtonInfo {
    public static final BrowserComponent info;
    
    static {
        info = new BrowserComponent("com.priraro.liskov.core.ui.compose.button_PlayPausePlayerStandaloneStaticIconPrimaryButtonPreview_null_InteractiveIcons_PlayPausePlayerStandaloneStaticIconButton_0_null", "Interactive Icons", "PlayPausePlayerStandaloneStaticIconButton", EpisodeTeaserItem.info);
    }
}
