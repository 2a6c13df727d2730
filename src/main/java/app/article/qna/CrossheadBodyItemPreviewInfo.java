/*
 * Registers the Crosshead preview under Article Detail as a PreviewItem whose content is
 * CrossheadBodyItemPreviewComposables.previewLambda.
 */
package app.article.qna;

import previews.PreviewItem;

public abstract class CrossheadBodyItemPreviewInfo {
    public static final PreviewItem previewInfo = new PreviewItem("com.priraro.liskov.feature.article_detail.compose.components.body.item_CrossheadBodyItemPreview_null_ArticleDetail_Crosshead_0_null", "Article Detail", "Crosshead", CrossheadBodyItemPreviewComposables.previewLambda);
}
