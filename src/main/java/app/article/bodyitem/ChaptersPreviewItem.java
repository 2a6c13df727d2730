/*
 * Registers the chapter-list preview under group Article Detail and name Chapters, backed by the
 * shared lambda.
 */
package app.article.bodyitem;

import weltatec.browser.BrowserComponent;

public abstract class ChaptersPreviewItem {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.feature.article_detail.compose.components.body.item_ChapterBodyItemsPreview_null_ArticleDetail_Chapters_0_null", "Article Detail", "Chapters", ChapterBodyItemsPreviewSingletons.previewLambda);
}
