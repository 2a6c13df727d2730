/*
 * Registers one preview entry for a browser component, pairing a key string, a group title and a
 * display name with the article teaser toolbar preview lambda.
 */
package app.audio.teaser;

public abstract class ArticleTeaserToolbarPreview {
    public static final weltatec.browser.BrowserComponent articleToolbarPreview = new weltatec.browser.BrowserComponent("com.priraro.liskov.core.ui.compose.card.components_ArticleTeaserToolbarPreview_null_ArticleTeaser_ArticleTeaserToolbar(Default)_0_null", "Article Teaser", "ArticleTeaserToolbar (Default)", ArticleTeaserToolbarComposables.previewLambda);
}
