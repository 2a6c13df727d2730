/*
 * Registers the image preview under the group "Article Detail" with the name "Image", pointing at
 * ImagePreviewSingletons.imageBodyItemPreviewLambda.
 */
package app.article.qna;

import weltatec.browser.BrowserComponent;

public abstract class ImageBodyItemPreviewDescriptor {
    public static final BrowserComponent imageBodyItemPreviewDescriptor = new BrowserComponent("com.priraro.liskov.feature.article_detail.compose.components.body.item_ImageBodyItemPreview_null_ArticleDetail_Image_0_null", "Article Detail", "Image", ImagePreviewSingletons.imageBodyItemPreviewLambda);
}
