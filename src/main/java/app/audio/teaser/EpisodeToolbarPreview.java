/*
 * Registers one browser component entry for the episode toolbar preview labeled downloaded and
 * bookmarked, pairing its key, group title and display name with the lambda that draws it.
 */
package app.audio.teaser;

public abstract class EpisodeToolbarPreview {
    public static final weltatec.browser.BrowserComponent episodeToolbarPreview = new weltatec.browser.BrowserComponent("com.priraro.liskov.core.ui.compose.card.components_EpisodeToolbarDownloadedBookmarkedPreview_null_EpisodeToolbar_EpisodeToolbar(Downloaded,bookmarked)_0_null", "Episode Toolbar", "EpisodeToolbar (Downloaded, bookmarked)", EpisodeToolbarDownloadedBookmarkedComposables.previewLambda);
}
