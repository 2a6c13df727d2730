/*
 * Exposes one PreviewItem built from a fixed id string, the labels "Article Teaser" and
 * "ArticleTeaserToolbar (Bookmarked)", and ArticleTeaserData.content.
 */
package app.teaser;

import app.preview.PreviewItem;

public abstract class ArticleTeaserBookmarkedPreviews {

    public static final PreviewItem preview = new PreviewItem(
            "com.example.reader.core.ui.compose.card.components_ArticleTeaserToolbarBookmarkedPreview_null_ArticleTeaser_ArticleTeaserToolbar(Bookmarked)_0_null",
            "Article Teaser",
            "ArticleTeaserToolbar (Bookmarked)",
            ArticleTeaserData.content);
}
