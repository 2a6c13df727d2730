/*
 * Holds one static BrowserComponent built from three strings naming the not-playable
 * StandardEpisodeTeaser preview, with FeatureFlags.content as its last argument.
 */
package ui.compose.card;

import weltatec.browser.BrowserComponent;

public abstract class NotPlayableTeaserPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.ui.compose.card_StandardEpisodeTeaserNotPlayablePreview_null_StandardEpisodeTeaser_StandardEpisodeTeaser(Notplayable)_0_null", "Standard Episode Teaser", "StandardEpisodeTeaser (Not playable)", FeatureFlags.content);
}
