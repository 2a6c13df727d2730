/*
 * Registers a preview entry in group "Article Detail" named "Q&A Loading"; its content is the
 * stored loadingPreviewLambda.
 */
package app.article.qna;

import weltatec.browser.BrowserComponent;

public abstract class QnaBodyItemsLoadingPreviewHolder {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.feature.article_detail.compose.components.body.item_QnaBodyItemsLoadingPreview_null_ArticleDetail_Q&ALoading_0_null", "Article Detail", "Q&A Loading", QnaLoadingPreviewComposables.loadingPreviewLambda);
}
