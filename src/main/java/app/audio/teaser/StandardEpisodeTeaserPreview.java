/*
 * Declares one browser preview entry under the "Standard Episode Teaser" label, titled
 * "EpisodeTeaserRubric", whose content is EpisodeTeaserRubricLambdas.content.
 */
package app.audio.teaser;

import weltatec.browser.BrowserComponent;

public abstract class StandardEpisodeTeaserPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.ui.compose.card.components_EpisodeTeaserRubricPreview_null_StandardEpisodeTeaser_EpisodeTeaserRubric_0_null", "Standard Episode Teaser", "EpisodeTeaserRubric", EpisodeTeaserRubricLambdas.content);
}
