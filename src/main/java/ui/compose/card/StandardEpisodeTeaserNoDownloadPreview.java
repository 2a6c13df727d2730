/*
 * Declares the no-download teaser preview entry, pairing an identifier string and two titles with
 * the content held by FeatureFlags.
 */
package ui.compose.card;

public abstract class StandardEpisodeTeaserNoDownloadPreview {
    public static final weltatec.browser.BrowserComponent noDownloadPreview = new weltatec.browser.BrowserComponent(
        "com.priraro.liskov.core.ui.compose.card_StandardEpisodeTeaserNoDownloadPreview_null_StandardEpisodeTeaser_StandardEpisodeTeaser(Nodownload)_0_null",
        "Standard Episode Teaser", "StandardEpisodeTeaser (No download)",
        FeatureFlags.content);
}
