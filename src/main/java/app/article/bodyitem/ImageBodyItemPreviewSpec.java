package app.article.bodyitem;

import weltatec.browser.BrowserComponent;

public abstract class ImageBodyItemPreviewSpec {
    /**
     * Lists ImageBodyItemPreviewSingletons.contentLambda in the browser under group "Article Detail"
     * with name "Image".
     */
    public static final BrowserComponent imagePreviewInfo = new BrowserComponent(
        "com.priraro.liskov.feature.article_detail.compose.components.body.item_ImageBodyItemPreview_null_ArticleDetail_Image_0_null",
        "Article Detail",
        "Image",
        ImageBodyItemPreviewSingletons.contentLambda
    );
}
