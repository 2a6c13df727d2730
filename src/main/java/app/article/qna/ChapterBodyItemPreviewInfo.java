/*
 * Registers the Chapters preview in the Article Detail group as a BrowserComponent backed by
 * ChapterBodyItemPreviewComposables.previewLambda.
 */
package app.article.qna;

import weltatec.browser.BrowserComponent;

public abstract class ChapterBodyItemPreviewInfo {
    public static final BrowserComponent previewInfo = new BrowserComponent("com.priraro.liskov.feature.article_detail.compose.components.body.item_ChapterBodyItemPreview_null_ArticleDetail_Chapters_0_null", "Article Detail", "Chapters", ChapterBodyItemPreviewComposables.previewLambda);
}
