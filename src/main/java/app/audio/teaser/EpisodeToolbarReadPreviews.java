/*
 * Holds one static BrowserComponent, created once when the class loads, from three strings and the
 * content field of ArticleDataEvent.
 */
package app.audio.teaser;

import weltatec.browser.BrowserComponent;

public abstract class EpisodeToolbarReadPreviews {
    public static final BrowserComponent readPreview = new BrowserComponent("com.priraro.liskov.core.ui.compose.card.components_EpisodeToolbarReadPreview_null_EpisodeToolbar_EpisodeToolbar(Read)_0_null", "Episode Toolbar", "EpisodeToolbar (Read)", ArticleDataEvent.content);
}
