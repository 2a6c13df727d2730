/*
 * Registers a preview entry in group "Article Detail" named "Divider"; its content is the stored
 * dividerPreviewLambda.
 */
package app.article.qna;

import weltatec.browser.BrowserComponent;

public abstract class DividerBodyItemPreviewHolder {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.feature.article_detail.compose.components.body.item_DividerBodyItemPreview_null_ArticleDetail_Divider_0_null", "Article Detail", "Divider", DaoHolderL.dividerPreviewLambda);
}
