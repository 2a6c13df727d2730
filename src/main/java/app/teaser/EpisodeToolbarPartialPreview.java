/*
 * Holds one static c_2 built from a key, the group "Episode Toolbar", the name "EpisodeToolbar
 * (Partial)" and PartialPreviewState.content.
 */
package app.teaser;

import fy.c_2;

public abstract class EpisodeToolbarPartialPreview {
    public static final c_2 preview = new c_2(
            "com.priraro.liskov.core.ui.compose.card.components_EpisodeToolbarPartialPreview_null_EpisodeToolbar_EpisodeToolbar(Partial)_0_null",
            "Episode Toolbar", "EpisodeToolbar (Partial)", PartialPreviewState.content);
}
