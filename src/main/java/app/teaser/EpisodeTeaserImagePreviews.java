/*
 * Exposes a single BrowserComponent with the labels "Standard Episode Teaser" and "EpisodeTeaserImage",
 * whose content is DownloadAction.content.
 */
package app.teaser;

import weltatec.browser.BrowserComponent;

public abstract class EpisodeTeaserImagePreviews {

    public static final BrowserComponent preview = new BrowserComponent(
            "com.example.reader.core.ui.compose.card.components_EpisodeTeaserImagePreview_null_StandardEpisodeTeaser_EpisodeTeaserImage_0_null",
            "Standard Episode Teaser",
            "EpisodeTeaserImage",
            DownloadAction.content);
}
