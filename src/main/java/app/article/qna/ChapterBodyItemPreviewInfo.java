/*
 * Registers the Chapters preview in the Article Detail group as a PreviewItem backed by
 * ChapterBodyItemPreviewComposables.previewLambda.
 */
package app.article.qna;

import previews.PreviewItem;

public abstract class ChapterBodyItemPreviewInfo {
    public static final PreviewItem previewInfo = new PreviewItem("com.priraro.liskov.feature.article_detail.compose.components.body.item_ChapterBodyItemPreview_null_ArticleDetail_Chapters_0_null", "Article Detail", "Chapters", ChapterBodyItemPreviewComposables.previewLambda);
}
