/*
 * Exposes one PreviewItem labelled "Standard Episode Teaser" and "EpisodeTeaserRubric", with
 * EpisodeTeaserRubricData.content as its content.
 */
package app.teaser;

import app.preview.PreviewItem;

public abstract class EpisodeTeaserRubricPreviews {

    public static final PreviewItem preview = new PreviewItem(
            "com.example.reader.core.ui.compose.card.components_EpisodeTeaserRubricPreview_null_StandardEpisodeTeaser_EpisodeTeaserRubric_0_null",
            "Standard Episode Teaser",
            "EpisodeTeaserRubric",
            EpisodeTeaserRubricData.content);
}
