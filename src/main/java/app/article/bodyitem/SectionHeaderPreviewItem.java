package app.article.bodyitem;

import weltatec.browser.BrowserComponent;

/**
 * Registers the section header preview under group Article Detail and name Section Header, backed
 * by its shared lambda.
 */
public abstract class SectionHeaderPreviewItem {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.feature.article_detail.compose.components.body.item_SectionHeaderBodyItemPreview_null_ArticleDetail_SectionHeader_0_null", "Article Detail", "Section Header", SectionHeaderBodyItemPreviewSingletons.previewLambda);
}
