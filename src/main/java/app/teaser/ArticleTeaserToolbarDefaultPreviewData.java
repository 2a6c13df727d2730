/*
 * Builds one static BrowserComponent from an id string, the labels "Article Teaser" and
 * "ArticleTeaserToolbar (Default)", and ArticleRepository.content as its rendered content.
 */
package app.teaser;

import weltatec.browser.BrowserComponent;

public abstract class ArticleTeaserToolbarDefaultPreviewData {
    public static final BrowserComponent articleTeaserToolbarDefaultItem = new BrowserComponent(
            "com.priraro.liskov.core.ui.compose.card.components_ArticleTeaserToolbarPreview_null_ArticleTeaser_ArticleTeaserToolbar(Default)_0_null",
            "Article Teaser",
            "ArticleTeaserToolbar (Default)",
            ArticleRepository.content);
}
