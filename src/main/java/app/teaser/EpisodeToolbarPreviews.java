/*
 * Declares one BrowserComponent built from an id string, group and display labels, and
 * EpisodeToolbarSizesProvider's content.
 */
package app.teaser;

import weltatec.browser.BrowserComponent;

public abstract class EpisodeToolbarPreviews {
    public static final BrowserComponent episodeToolbarPreview = new BrowserComponent("com.priraro.liskov.core.ui.compose.card.components_EpisodeToolbarSizesPreview_null_EpisodeToolbar_EpisodeToolbar(Sizes,playing)_0_null", "Episode Toolbar", "EpisodeToolbar (Sizes, playing)", EpisodeToolbarSizesProvider.content);
}
