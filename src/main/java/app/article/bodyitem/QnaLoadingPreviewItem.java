package app.article.bodyitem;

import weltatec.browser.BrowserComponent;

/**
 * Registers the Q&A loading preview under group Article Detail and name Q&A Loading, backed by its
 * shared lambda.
 */
public abstract class QnaLoadingPreviewItem {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.feature.article_detail.compose.components.body.item_QnaBodyItemsLoadingPreview_null_ArticleDetail_Q&ALoading_0_null", "Article Detail", "Q&A Loading", QnaBodyItemsLoadingPreviewSingletons.previewLambda);
}
