/*
 * Declares the not-playable teaser preview entry, pairing an identifier string and two titles with
 * the content held by ArticleTeaserData.
 */
package ui.compose.card;

public abstract class StandardEpisodeTeaserNotPlayablePreview {
    public static final weltatec.browser.BrowserComponent notPlayablePreview = new weltatec.browser.BrowserComponent(
        "com.priraro.liskov.core.ui.compose.card_StandardEpisodeTeaserNotPlayablePreview_null_StandardEpisodeTeaser_StandardEpisodeTeaser(Notplayable)_0_null",
        "Standard Episode Teaser", "StandardEpisodeTeaser (Not playable)",
        ArticleTeaserData.content);
}
