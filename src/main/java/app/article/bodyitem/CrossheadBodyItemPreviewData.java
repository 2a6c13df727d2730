/*
 * Registers the crosshead preview as a BrowserComponent in the Article Detail group under the name
 * Crosshead, rendered by the lambda from CrossheadBodyItemPreviewSingletons.
 */
package app.article.bodyitem;

import weltatec.browser.BrowserComponent;

public abstract class CrossheadBodyItemPreviewData {
    public static final BrowserComponent crossheadBodyItemPreview = new BrowserComponent("com.priraro.liskov.feature.article_detail.compose.components.body.item_CrossheadBodyItemPreview_null_ArticleDetail_Crosshead_0_null", "Article Detail", "Crosshead", CrossheadBodyItemPreviewSingletons.previewLambda);
}
