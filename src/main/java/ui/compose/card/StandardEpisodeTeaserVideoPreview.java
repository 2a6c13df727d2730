/*
 * Declares the video teaser preview entry, pairing an identifier string and two titles with
 * CoroutineUtils' content.
 */
package ui.compose.card;

public abstract class StandardEpisodeTeaserVideoPreview {
    public static final weltatec.browser.BrowserComponent videoPreview = new weltatec.browser.BrowserComponent(
        "com.priraro.liskov.core.ui.compose.card_StandardEpisodeTeaserVideoPreview_null_StandardEpisodeTeaser_StandardEpisodeTeaser(Video)_0_null",
        "Standard Episode Teaser", "StandardEpisodeTeaser (Video)",
        CoroutineUtils.content);
}
