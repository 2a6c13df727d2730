/*
 * Declares one static BrowserComponent for the standard episode teaser headline, built from an
 * identifier, two labels and the EpisodeTeaserHeadlineFactory lambda.
 */
package app.teaser;

import weltatec.browser.BrowserComponent;

public abstract class EpisodeTeaserHeadlinePreview {
    public static final BrowserComponent episodeTeaserHeadlinePreview = new BrowserComponent("com.example.reader.core.ui.compose.card.components_EpisodeTeaserHeadlinePreview_null_StandardEpisodeTeaser_EpisodeTeaserHeadline_0_null", "Standard Episode Teaser", "EpisodeTeaserHeadline", EpisodeTeaserHeadlineFactory.lambda);
}
