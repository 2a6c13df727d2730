package app.article.bodyitem;

import weltatec.browser.BrowserComponent;

/**
 * Registers the Q&A error preview under group Article Detail and name Q&A Error, backed by its
 * shared lambda.
 */
public abstract class QnaErrorPreviewItem {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.feature.article_detail.compose.components.body.item_QnaBodyItemsErrorPreview_null_ArticleDetail_Q&AError_0_null", "Article Detail", "Q&A Error", QnaBodyItemsErrorPreviewSingletons.previewLambda);
}
