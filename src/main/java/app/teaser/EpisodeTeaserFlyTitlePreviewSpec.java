/*
 * Builds one BrowserComponent at class initialization that describes the EpisodeTeaserFlyTitle preview
 * with its id, group, name and content.
 */
package app.teaser;

import weltatec.browser.BrowserComponent;

public abstract class EpisodeTeaserFlyTitlePreviewSpec {
    public static final BrowserComponent previewSpec;

    static {
        // ChapterState.content is read once here, so later changes to that field are not reflected
        // in previewSpec.
        BrowserComponent previewItem = new BrowserComponent("com.priraro.liskov.core.ui.compose.card.components_EpisodeTeaserFlyTitlePreview_null_StandardEpisodeTeaser_EpisodeTeaserFlyTitle_0_null", "Standard Episode Teaser", "EpisodeTeaserFlyTitle", ChapterState.content);
        previewSpec = previewItem;
    }
}
