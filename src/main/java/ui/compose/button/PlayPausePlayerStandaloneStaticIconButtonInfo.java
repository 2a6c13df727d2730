/*
 * Holds a static PreviewItem for the PlayPausePlayerStandaloneStaticIconButton preview in the
 * Interactive Icons group, linked to EpisodeTeaserItem.info, which is initialized first.
 */
package ui.compose.button;

import app.preview.PreviewItem;

public abstract class PlayPausePlayerStandaloneStaticIconButtonInfo {
    public static final PreviewItem info;
    
    static {
        info = new PreviewItem("com.priraro.liskov.core.ui.compose.button_PlayPausePlayerStandaloneStaticIconPrimaryButtonPreview_null_InteractiveIcons_PlayPausePlayerStandaloneStaticIconButton_0_null", "Interactive Icons", "PlayPausePlayerStandaloneStaticIconButton", EpisodeTeaserItem.info);
    }
}
