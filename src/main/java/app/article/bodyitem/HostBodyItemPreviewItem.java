package app.article.bodyitem;

import weltatec.browser.BrowserComponent;

/**
 * Registers the host preview under group Article Detail and name Host, backed by
 * HostPreviewSingletons' shared lambda.
 */
public abstract class HostBodyItemPreviewItem {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.feature.article_detail.compose.components.body.item_HostBodyItemPreview_null_ArticleDetail_Host_0_null", "Article Detail", "Host", HostPreviewSingletons.previewLambda);
}
