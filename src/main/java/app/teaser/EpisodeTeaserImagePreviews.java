/*
 * Exposes a single PreviewItem with the labels "Standard Episode Teaser" and "EpisodeTeaserImage",
 * whose content is DownloadAction.content.
 */
package app.teaser;

import app.preview.PreviewItem;

public abstract class EpisodeTeaserImagePreviews {

    public static final PreviewItem preview = new PreviewItem(
            "com.example.reader.core.ui.compose.card.components_EpisodeTeaserImagePreview_null_StandardEpisodeTeaser_EpisodeTeaserImage_0_null",
            "Standard Episode Teaser",
            "EpisodeTeaserImage",
            DownloadAction.content);
}
