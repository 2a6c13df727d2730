package app.audio.teaser;

import weltatec.browser.BrowserComponent;

/**
 * Browser entry for the EpisodeToolbar sizes preview, backed by
 * EpisodeToolbarSizesContent.content.
 */
public abstract class EpisodeToolbarSizesPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.ui.compose.card.components_EpisodeToolbarSizesPreview_null_EpisodeToolbar_EpisodeToolbar(Sizes,playing)_0_null", "Episode Toolbar", "EpisodeToolbar (Sizes, playing)", EpisodeToolbarSizesContent.content);
}
