/*
 * Registers the divider preview as a BrowserComponent in the Article Detail group under the name
 * Divider, rendered by the lambda from DividerPreviewSingletons.
 */
package app.article.bodyitem;

import weltatec.browser.BrowserComponent;

public abstract class DividerPreviewData {
   public static final BrowserComponent dividerPreview = new BrowserComponent("com.priraro.liskov.feature.article_detail.compose.components.body.item_DividerBodyItemPreview_null_ArticleDetail_Divider_0_null", "Article Detail", "Divider", DividerPreviewSingletons.previewLambda);
}
