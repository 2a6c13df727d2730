/*
 * Holds one static c_2 built from a key, the group "Episode Toolbar", the name "EpisodeToolbar
 * (Default)" and DefaultPreviewState.content.
 */
package app.teaser;

import fy.c_2;

public abstract class EpisodeToolbarDefaultPreview {
    public static final c_2 preview = new c_2(
            "com.priraro.liskov.core.ui.compose.card.components_EpisodeToolbarPreview_null_EpisodeToolbar_EpisodeToolbar(Default)_0_null",
            "Episode Toolbar", "EpisodeToolbar (Default)", DefaultPreviewState.content);
}
