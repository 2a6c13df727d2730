/*
 * Registers the image preview under the group "Article Detail" with the name "Image", pointing at
 * ImagePreviewSingletons.imageBodyItemPreviewLambda.
 */
package app.article.qna;

import previews.PreviewItem;

public abstract class ImageBodyItemPreviewDescriptor {
    public static final PreviewItem imageBodyItemPreviewDescriptor = new PreviewItem("com.priraro.liskov.feature.article_detail.compose.components.body.item_ImageBodyItemPreview_null_ArticleDetail_Image_0_null", "Article Detail", "Image", ImagePreviewSingletons.imageBodyItemPreviewLambda);
}
