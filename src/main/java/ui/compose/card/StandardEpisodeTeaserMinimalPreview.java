/*
 * Declares the preview entry for a teaser with neither fly title nor rubric, pairing an identifier
 * and titles with CaptionIconButtonPreviews' content.
 */
package ui.compose.card;

public abstract class StandardEpisodeTeaserMinimalPreview {
    public static final weltatec.browser.BrowserComponent minimalPreview = new weltatec.browser.BrowserComponent(
        "com.priraro.liskov.core.ui.compose.card_StandardEpisodeTeaserMinimalPreview_null_StandardEpisodeTeaser_StandardEpisodeTeaser(Noflytitle,norubric)_0_null",
        "Standard Episode Teaser", "StandardEpisodeTeaser (No fly title, no rubric)",
        CaptionIconButtonPreviews.content);
}
