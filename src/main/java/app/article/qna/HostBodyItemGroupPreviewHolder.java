/*
 * Registers a preview entry in group "Article Detail" named "Host"; its content is the stored
 * hostPreviewLambda.
 */
package app.article.qna;

import weltatec.browser.BrowserComponent;

public abstract class HostBodyItemGroupPreviewHolder {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.feature.article_detail.compose.components.body.item_HostBodyItemGroupPreview_null_ArticleDetail_Host_0_null", "Article Detail", "Host", ArticleTeaserData.hostPreviewLambda);
}
