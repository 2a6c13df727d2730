/*
 * Builds one static BrowserComponent from an id string, the labels "Article Teaser" and
 * "ArticleTeaserToolbar (Read)", and ArticleTeaserToolbarReadTeaser.content as its rendered
 * content.
 */
package app.teaser;

import weltatec.browser.BrowserComponent;

public abstract class ArticleTeaserToolbarReadPreviewData {

    public static final BrowserComponent articleTeaserToolbarReadItem = new BrowserComponent(
            "com.priraro.liskov.core.ui.compose.card.components_ArticleTeaserToolbarReadPreview_null_ArticleTeaser_ArticleTeaserToolbar(Read)_0_null",
            "Article Teaser",
            "ArticleTeaserToolbar (Read)",
            ArticleTeaserToolbarReadTeaser.content);

}
