/*
 * Registers a preview entry in group "Article Detail" named "Q&A Error"; its content is the stored
 * errorPreviewLambda.
 */
package app.article.qna;

import weltatec.browser.BrowserComponent;

public abstract class QnaBodyItemsErrorPreviewHolder {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.feature.article_detail.compose.components.body.item_QnaBodyItemsErrorPreview_null_ArticleDetail_Q&AError_0_null", "Article Detail", "Q&A Error", QnaErrorPreviewComposables.errorPreviewLambda);
}
