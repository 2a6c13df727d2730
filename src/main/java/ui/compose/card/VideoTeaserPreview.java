/*
 * Holds one static BrowserComponent built from three strings naming the video
 * StandardEpisodeTeaser preview, with PaywallDebugViewModel.content as its last argument.
 */
package ui.compose.card;

import weltatec.browser.BrowserComponent;

public abstract class VideoTeaserPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.ui.compose.card_StandardEpisodeTeaserVideoPreview_null_StandardEpisodeTeaser_StandardEpisodeTeaser(Video)_0_null", "Standard Episode Teaser", "StandardEpisodeTeaser (Video)", PaywallDebugViewModel.content);
}
