/*
 * Registers the disabled Q&A preview as a BrowserComponent in the Article Detail group named Q&A
 * Disabled, rendered by QnaDisabledPreviewSingletons.previewLambda.
 */
package app.article.bodyitem;

import weltatec.browser.BrowserComponent;

public abstract class QnaDisabledPreviewData {
   public static final BrowserComponent qnaDisabledPreview = new BrowserComponent("com.priraro.liskov.feature.article_detail.compose.components.body.item_QnaBodyItemsDisabledPreview_null_ArticleDetail_Q&ADisabled_0_null", "Article Detail", "Q&A Disabled", QnaDisabledPreviewSingletons.previewLambda);
}
