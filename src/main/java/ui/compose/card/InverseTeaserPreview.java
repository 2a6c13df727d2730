/*
 * Holds one static BrowserComponent built from three strings naming the inverse
 * StandardEpisodeTeaser preview, with PlaybackCaption.content as its last argument.
 */
package ui.compose.card;

import weltatec.browser.BrowserComponent;

public abstract class InverseTeaserPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.ui.compose.card_StandardEpisodeTeaserInversePreview_null_StandardEpisodeTeaser_StandardEpisodeTeaser(Inverse)_0_null", "Standard Episode Teaser", "StandardEpisodeTeaser (Inverse)", PlaybackCaption.content);
}
