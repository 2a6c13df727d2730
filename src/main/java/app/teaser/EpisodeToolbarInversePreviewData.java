/*
 * Builds one static BrowserComponent from an id string, the labels "Episode Toolbar" and
 * "EpisodeToolbar (Inverse)", and BookmarkToggleLambda.content as its rendered content.
 */
package app.teaser;

import weltatec.browser.BrowserComponent;

public abstract class EpisodeToolbarInversePreviewData {

    public static final BrowserComponent episodeToolbarInverseItem = new BrowserComponent(
            "com.priraro.liskov.core.ui.compose.card.components_EpisodeToolbarInversePreview_null_EpisodeToolbar_EpisodeToolbar(Inverse)_0_null",
            "Episode Toolbar",
            "EpisodeToolbar (Inverse)",
            BookmarkToggleLambda.content);
}
