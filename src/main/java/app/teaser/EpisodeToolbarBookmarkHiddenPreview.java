/*
 * Registers one preview entry for the episode toolbar with the bookmark hidden, pairing its id,
 * group and display name with CollectionLeadUpdater.content.
 */
package app.teaser;

import weltatec.browser.BrowserComponent;

public abstract class EpisodeToolbarBookmarkHiddenPreview {

    public static final BrowserComponent episodeToolbarBookmarkHiddenPreviewData = new BrowserComponent("com.priraro.liskov.core.ui.compose.card.components_EpisodeToolbarBookmarkHiddenPreview_null_EpisodeToolbar_EpisodeToolbar(Bookmarkhidden)_0_null", "Episode Toolbar", "EpisodeToolbar (Bookmark hidden)", CollectionLeadUpdater.content);
}
