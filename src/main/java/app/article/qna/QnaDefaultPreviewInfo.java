/*
 * Registers the Q&A Default preview in the Article Detail group, backed by
 * QnaDefaultPreviewComposables.previewLambda.
 */
package app.article.qna;

import weltatec.browser.BrowserComponent;

public abstract class QnaDefaultPreviewInfo {
    public static final BrowserComponent previewInfo = new BrowserComponent("com.priraro.liskov.feature.article_detail.compose.components.body.item_QnaBodyItemsDefaultPreview_null_ArticleDetail_Q&ADefault_0_null", "Article Detail", "Q&A Default", QnaDefaultPreviewComposables.previewLambda);
}
