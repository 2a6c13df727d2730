/*
 * Holds one static BrowserComponent built from three strings naming the audio
 * StandardEpisodeTeaser preview, plus ButtonComposables.content.
 */
package ui.compose.card;

import weltatec.browser.BrowserComponent;

public abstract class AudioTeaserPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.ui.compose.card_StandardEpisodeTeaserAudioPreview_null_StandardEpisodeTeaser_StandardEpisodeTeaser(Audio)_0_null", "Standard Episode Teaser", "StandardEpisodeTeaser (Audio)", ButtonComposables.content);
}
