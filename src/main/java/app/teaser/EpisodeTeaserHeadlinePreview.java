/*
 * Declares one static PreviewItem for the standard episode teaser headline, built from an
 * identifier, two labels and the EpisodeTeaserHeadlineFactory lambda.
 */
package app.teaser;

import preview.PreviewItem;

public abstract class EpisodeTeaserHeadlinePreview {
    public static final PreviewItem episodeTeaserHeadlinePreview = new PreviewItem("com.example.reader.core.ui.compose.card.components_EpisodeTeaserHeadlinePreview_null_StandardEpisodeTeaser_EpisodeTeaserHeadline_0_null", "Standard Episode Teaser", "EpisodeTeaserHeadline", EpisodeTeaserHeadlineFactory.lambda);
}
