/*
 * Registers the embed Q&A preview as a BrowserComponent in the Article Detail group named Q&A
 * Embed, rendered by QnaEmbedPreviewSingletons.previewLambda.
 */
package app.article.bodyitem;

import weltatec.browser.BrowserComponent;

public abstract class QnaEmbedPreviewData {
   public static final BrowserComponent qnaEmbedPreview = new BrowserComponent("com.priraro.liskov.feature.article_detail.compose.components.body.item_QnaBodyItemsEmbedPreview_null_ArticleDetail_Q&AEmbed_0_null", "Article Detail", "Q&A Embed", QnaEmbedPreviewSingletons.previewLambda);
}
