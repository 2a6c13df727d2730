/*
 * Holds one static BrowserComponent built from three strings naming the no-download
 * StandardEpisodeTeaser preview, with PaywallDebugState.content as its last argument.
 */
package ui.compose.card;

import weltatec.browser.BrowserComponent;

public abstract class NoDownloadTeaserPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.ui.compose.card_StandardEpisodeTeaserNoDownloadPreview_null_StandardEpisodeTeaser_StandardEpisodeTeaser(Nodownload)_0_null", "Standard Episode Teaser", "StandardEpisodeTeaser (No download)", PaywallDebugState.content);
}
