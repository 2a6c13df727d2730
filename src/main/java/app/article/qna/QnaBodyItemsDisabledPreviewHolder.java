/*
 * Registers a preview entry in group "Article Detail" named "Q&A Disabled"; its content is the
 * stored qnaDisabledPreviewLambda.
 */
package app.article.qna;

import weltatec.browser.BrowserComponent;

public abstract class QnaBodyItemsDisabledPreviewHolder {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.feature.article_detail.compose.components.body.item_QnaBodyItemsDisabledPreview_null_ArticleDetail_Q&ADisabled_0_null", "Article Detail", "Q&A Disabled", QnaDisabledPreviewSingletons.qnaDisabledPreviewLambda);
}
