/*
 * Exposes one static BrowserComponent for the episode teaser headline preview, built from an
 * identifier string, two labels and the headline preview lambda held in ApiSession.
 */
package app.audio.teaser;

import weltatec.browser.BrowserComponent;

public abstract class EpisodeTeaserHeadlinePreviews {
    public static final BrowserComponent episodeTeaserHeadlinePreview = new BrowserComponent("com.priraro.liskov.core.ui.compose.card.components_EpisodeTeaserHeadlinePreview_null_StandardEpisodeTeaser_EpisodeTeaserHeadline_0_null", "Standard Episode Teaser", "EpisodeTeaserHeadline", ApiSession.headlinePreviewLambda);
}
