/*
 * Declares a BrowserComponent with an identifier, the labels Podcast Cards and Podcast Episode Card
 * Compact, and DaoHolderF.compactPreviewContent as its content.
 */
package ui.compose.card;

import weltatec.browser.BrowserComponent;

public abstract class PodcastEpisodeCardPreviews {

    public static final BrowserComponent compactPreview = new BrowserComponent("com.priraro.liskov.core.ui.compose.card_PodcastEpisodeCardCompactPreview_null_PodcastCards_PodcastEpisodeCardCompact_0_null", "Podcast Cards", "Podcast Episode Card Compact", DaoHolderF.compactPreviewContent);
}
