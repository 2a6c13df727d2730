/*
 * Declares the audio teaser preview entry, pairing an identifier string and two titles with
 * RestoreState's content.
 */
package ui.compose.card;

public abstract class StandardEpisodeTeaserAudioPreview {
    public static final weltatec.browser.BrowserComponent audioPreview = new weltatec.browser.BrowserComponent(
        "com.priraro.liskov.core.ui.compose.card_StandardEpisodeTeaserAudioPreview_null_StandardEpisodeTeaser_StandardEpisodeTeaser(Audio)_0_null",
        "Standard Episode Teaser", "StandardEpisodeTeaser (Audio)",
        RestoreState.content);
}
