/*
 * Builds one static PreviewItem from an id string, the labels "Article Teaser" and
 * "ArticleTeaserToolbar (Read)", and ArticleTeaserToolbarReadTeaser.content as its rendered
 * content.
 */
package app.teaser;

import preview.PreviewItem;

public abstract class ArticleTeaserToolbarReadPreviewData {

    public static final PreviewItem articleTeaserToolbarReadItem = new PreviewItem(
            "com.priraro.liskov.core.ui.compose.card.components_ArticleTeaserToolbarReadPreview_null_ArticleTeaser_ArticleTeaserToolbar(Read)_0_null",
            "Article Teaser",
            "ArticleTeaserToolbar (Read)",
            ArticleTeaserToolbarReadTeaser.content);

}
