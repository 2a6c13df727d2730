/*
 * Registers a preview entry in group "Article Detail" named "Q&A Error"; its content is the stored
 * errorPreviewLambda.
 */
package app.article.qna;

import previews.PreviewItem;

public abstract class QnaBodyItemsErrorPreviewHolder {
    public static final PreviewItem preview = new PreviewItem("com.priraro.liskov.feature.article_detail.compose.components.body.item_QnaBodyItemsErrorPreview_null_ArticleDetail_Q&AError_0_null", "Article Detail", "Q&A Error", QnaErrorPreviewComposables.errorPreviewLambda);
}
