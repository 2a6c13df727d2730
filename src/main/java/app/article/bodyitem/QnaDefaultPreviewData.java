/*
 * Registers the default Q&A preview as a BrowserComponent in the Article Detail group named Q&A
 * Default, rendered by QnaDefaultPreviewSingletons.previewLambda.
 */
package app.article.bodyitem;

import weltatec.browser.BrowserComponent;

public abstract class QnaDefaultPreviewData {
   public static final BrowserComponent qnaDefaultPreview = new BrowserComponent("com.priraro.liskov.feature.article_detail.compose.components.body.item_QnaBodyItemsDefaultPreview_null_ArticleDetail_Q&ADefault_0_null", "Article Detail", "Q&A Default", QnaDefaultPreviewSingletons.previewLambda);
}
