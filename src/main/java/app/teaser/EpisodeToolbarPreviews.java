/*
 * Declares one PreviewItem built from an id string, group and display labels, and
 * EpisodeToolbarSizesProvider's content.
 */
package app.teaser;

import app.previews.PreviewItem;

public abstract class EpisodeToolbarPreviews {
    public static final PreviewItem episodeToolbarPreview = new PreviewItem("com.priraro.liskov.core.ui.compose.card.components_EpisodeToolbarSizesPreview_null_EpisodeToolbar_EpisodeToolbar(Sizes,playing)_0_null", "Episode Toolbar", "EpisodeToolbar (Sizes, playing)", EpisodeToolbarSizesProvider.content);
}
