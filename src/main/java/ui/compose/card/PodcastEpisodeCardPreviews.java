/*
 * Declares a PreviewItem with an identifier, the labels Podcast Cards and Podcast Episode Card
 * Compact, and DaoHolderF.compactPreviewContent as its content.
 */
package ui.compose.card;

import preview.PreviewItem;

public abstract class PodcastEpisodeCardPreviews {

    public static final PreviewItem compactPreview = new PreviewItem("com.priraro.liskov.core.ui.compose.card_PodcastEpisodeCardCompactPreview_null_PodcastCards_PodcastEpisodeCardCompact_0_null", "Podcast Cards", "Podcast Episode Card Compact", DaoHolderF.compactPreviewContent);
}
