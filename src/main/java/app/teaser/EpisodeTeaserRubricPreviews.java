/*
 * Exposes one BrowserComponent labelled "Standard Episode Teaser" and "EpisodeTeaserRubric", with
 * EpisodeTeaserRubricData.content as its content.
 */
package app.teaser;

import weltatec.browser.BrowserComponent;

public abstract class EpisodeTeaserRubricPreviews {

    public static final BrowserComponent preview = new BrowserComponent(
            "com.example.reader.core.ui.compose.card.components_EpisodeTeaserRubricPreview_null_StandardEpisodeTeaser_EpisodeTeaserRubric_0_null",
            "Standard Episode Teaser",
            "EpisodeTeaserRubric",
            EpisodeTeaserRubricData.content);
}
