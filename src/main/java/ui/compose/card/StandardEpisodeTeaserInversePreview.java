/*
 * Declares the inverse teaser preview entry, pairing an identifier string and two titles with
 * Arrangement's content.
 */
package ui.compose.card;

public abstract class StandardEpisodeTeaserInversePreview {
    public static final weltatec.browser.BrowserComponent inversePreview = new weltatec.browser.BrowserComponent(
        "com.priraro.liskov.core.ui.compose.card_StandardEpisodeTeaserInversePreview_null_StandardEpisodeTeaser_StandardEpisodeTeaser(Inverse)_0_null",
        "Standard Episode Teaser", "StandardEpisodeTeaser (Inverse)",
        Arrangement.content);
}
