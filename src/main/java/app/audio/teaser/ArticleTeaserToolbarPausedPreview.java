/*
 * Declares one browser preview entry under the "Article Teaser" label, titled
 * "ArticleTeaserToolbar (Paused)", with ItemCache.content as its content.
 */
package app.audio.teaser;

import weltatec.browser.BrowserComponent;

public abstract class ArticleTeaserToolbarPausedPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.ui.compose.card.components_ArticleTeaserToolbarPausedPreview_null_ArticleTeaser_ArticleTeaserToolbar(Paused)_0_null", "Article Teaser", "ArticleTeaserToolbar (Paused)", ItemCache.content);
}
