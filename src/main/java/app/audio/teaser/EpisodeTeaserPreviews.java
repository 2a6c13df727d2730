/*
 * Holds one preview descriptor for the episode teaser image.
 */
package app.audio.teaser;

import weltatec.browser.BrowserComponent;

public abstract class EpisodeTeaserPreviews {
    /**
     * Pairs an identifier string, a label, a component name and BackIconPreviewContent.instance.
     */
    public static final BrowserComponent standardEpisodeTeaserImage = new BrowserComponent("com.priraro.liskov.core.ui.compose.card.components_EpisodeTeaserImagePreview_null_StandardEpisodeTeaser_EpisodeTeaserImage_0_null", "Standard Episode Teaser", "EpisodeTeaserImage", BackIconPreviewContent.instance);
}
