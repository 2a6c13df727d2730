/*
 * Declares one browser preview entry under the "Article Teaser" label, titled
 * "ArticleTeaserToolbar (Bookmarked)", whose content is DebugViewState.content.
 */
package app.audio.teaser;

import weltatec.browser.BrowserComponent;

public abstract class ArticleTeaserToolbarBookmarkedPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.ui.compose.card.components_ArticleTeaserToolbarBookmarkedPreview_null_ArticleTeaser_ArticleTeaserToolbar(Bookmarked)_0_null", "Article Teaser", "ArticleTeaserToolbar (Bookmarked)", DebugViewState.content);
}
