/*
 * Registers a second Chapters entry under Article Detail, backed by
 * ChapterBodyItemsContainerPreviewComposables.previewLambda and told apart by its identifier.
 */
package app.article.qna;

import weltatec.browser.BrowserComponent;

public abstract class ChapterBodyItemsContainerPreviewInfo {
    public static final BrowserComponent previewInfo = new BrowserComponent("com.priraro.liskov.feature.article_detail.compose.components.body.item_ChapterBodyItemsContainerPreview_null_ArticleDetail_Chapters_0_null", "Article Detail", "Chapters", ChapterBodyItemsContainerPreviewComposables.previewLambda);
}
