/*
 * Registers the Crosshead preview under Article Detail as a BrowserComponent whose content is
 * CrossheadBodyItemPreviewComposables.previewLambda.
 */
package app.article.qna;

import weltatec.browser.BrowserComponent;

public abstract class CrossheadBodyItemPreviewInfo {
    public static final BrowserComponent previewInfo = new BrowserComponent("com.priraro.liskov.feature.article_detail.compose.components.body.item_CrossheadBodyItemPreview_null_ArticleDetail_Crosshead_0_null", "Article Detail", "Crosshead", CrossheadBodyItemPreviewComposables.previewLambda);
}
