/*
 * Registers a preview entry in group "Article Detail" named "Q&A Embed"; its content is the stored
 * embedPreviewLambda.
 */
package app.article.qna;

import weltatec.browser.BrowserComponent;

public abstract class QnaBodyItemsEmbedPreviewHolder {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.feature.article_detail.compose.components.body.item_QnaBodyItemsEmbedPreview_null_ArticleDetail_Q&AEmbed_0_null", "Article Detail", "Q&A Embed", QnaEmbedPreviewComposables.embedPreviewLambda);
}
