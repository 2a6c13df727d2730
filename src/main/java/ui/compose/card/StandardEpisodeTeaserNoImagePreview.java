/*
 * Declares the no-image teaser preview entry, pairing an identifier string and two titles with
 * DaoHolderL's content.
 */
package ui.compose.card;

public abstract class StandardEpisodeTeaserNoImagePreview {
    public static final weltatec.browser.BrowserComponent noImagePreview = new weltatec.browser.BrowserComponent(
        "com.priraro.liskov.core.ui.compose.card_StandardEpisodeTeaserNoImagePreview_null_StandardEpisodeTeaser_StandardEpisodeTeaser(Noimage)_0_null",
        "Standard Episode Teaser", "StandardEpisodeTeaser (No image)",
        DaoHolderL.content);
}
