/*
 * Registers a preview entry in group "Article Detail" named "Divider"; its content is the stored
 * dividerPreviewLambda.
 */
package app.article.qna;

import previews.PreviewItem;

public abstract class DividerBodyItemPreviewHolder {
    public static final PreviewItem preview = new PreviewItem("com.priraro.liskov.feature.article_detail.compose.components.body.item_DividerBodyItemPreview_null_ArticleDetail_Divider_0_null", "Article Detail", "Divider", DaoHolderL.dividerPreviewLambda);
}
