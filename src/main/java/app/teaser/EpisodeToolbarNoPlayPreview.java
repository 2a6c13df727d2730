/*
 * Holds one static c_2 built from a key, the group "Episode Toolbar", the name "EpisodeToolbar (No
 * play)" and NoPlayPreviewState.content.
 */
package app.teaser;

import fy.c_2;

public abstract class EpisodeToolbarNoPlayPreview {
    public static final c_2 preview = new c_2(
            "com.priraro.liskov.core.ui.compose.card.components_EpisodeToolbarNoPlayPreview_null_EpisodeToolbar_EpisodeToolbar(Noplay)_0_null",
            "Episode Toolbar", "EpisodeToolbar (No play)", NoPlayPreviewState.content);
}
