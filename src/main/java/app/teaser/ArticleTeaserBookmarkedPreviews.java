/*
 * Exposes one BrowserComponent built from a fixed id string, the labels "Article Teaser" and
 * "ArticleTeaserToolbar (Bookmarked)", and ArticleTeaserData.content.
 */
package app.teaser;

import weltatec.browser.BrowserComponent;

public abstract class ArticleTeaserBookmarkedPreviews {

    public static final BrowserComponent preview = new BrowserComponent(
            "com.example.reader.core.ui.compose.card.components_ArticleTeaserToolbarBookmarkedPreview_null_ArticleTeaser_ArticleTeaserToolbar(Bookmarked)_0_null",
            "Article Teaser",
            "ArticleTeaserToolbar (Bookmarked)",
            ArticleTeaserData.content);
}
