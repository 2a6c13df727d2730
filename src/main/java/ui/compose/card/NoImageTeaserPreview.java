/*
 * Holds one static BrowserComponent built from three strings naming the no-image
 * StandardEpisodeTeaser preview, with LiskovThemeTokens.content as its last argument.
 */
package ui.compose.card;

import weltatec.browser.BrowserComponent;

public abstract class NoImageTeaserPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.ui.compose.card_StandardEpisodeTeaserNoImagePreview_null_StandardEpisodeTeaser_StandardEpisodeTeaser(Noimage)_0_null", "Standard Episode Teaser", "StandardEpisodeTeaser (No image)", LiskovThemeTokens.content);
}
