/*
 * Registers one episode toolbar preview entry for the downloaded and bookmarked state, pairing its
 * id, group and display name with AudioClickHandler.content.
 */
package app.teaser;

import weltatec.browser.BrowserComponent;

public abstract class EpisodeToolbarDownloadedBookmarkedPreview {

    public static final BrowserComponent episodeToolbarDownloadedBookmarkedPreviewData = new BrowserComponent("com.priraro.liskov.core.ui.compose.card.components_EpisodeToolbarDownloadedBookmarkedPreview_null_EpisodeToolbar_EpisodeToolbar(Downloaded,bookmarked)_0_null", "Episode Toolbar", "EpisodeToolbar (Downloaded, bookmarked)", AudioClickHandler.content);
}
