/*
 * Holds one static c_2 built from a key, the group "Episode Toolbar", the name "EpisodeToolbar
 * (Read)" and ReadPreviewState.content.
 */
package app.teaser;

import fy.c_2;

public abstract class EpisodeToolbarReadPreview {
    public static final c_2 preview = new c_2(
            "com.priraro.liskov.core.ui.compose.card.components_EpisodeToolbarReadPreview_null_EpisodeToolbar_EpisodeToolbar(Read)_0_null",
            "Episode Toolbar", "EpisodeToolbar (Read)", ReadPreviewState.content);
}
