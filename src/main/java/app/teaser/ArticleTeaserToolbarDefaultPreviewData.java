/*
 * Builds one static PreviewItem from an id string, the labels "Article Teaser" and
 * "ArticleTeaserToolbar (Default)", and ArticleRepository.content as its rendered content.
 */
package app.teaser;

import preview.PreviewItem;

public abstract class ArticleTeaserToolbarDefaultPreviewData {
    public static final PreviewItem articleTeaserToolbarDefaultItem = new PreviewItem(
            "com.priraro.liskov.core.ui.compose.card.components_ArticleTeaserToolbarPreview_null_ArticleTeaser_ArticleTeaserToolbar(Default)_0_null",
            "Article Teaser",
            "ArticleTeaserToolbar (Default)",
            ArticleRepository.content);
}
