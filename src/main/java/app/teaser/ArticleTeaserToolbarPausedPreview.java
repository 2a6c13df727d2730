/*
 * Registers one article teaser preview entry for the paused toolbar, pairing its id, group and
 * display name with ChevronIconButtonPreviews.content.
 */
package app.teaser;

import weltatec.browser.BrowserComponent;

public abstract class ArticleTeaserToolbarPausedPreview {

    public static final BrowserComponent articleTeaserToolbarPausedPreviewData = new BrowserComponent("com.priraro.liskov.core.ui.compose.card.components_ArticleTeaserToolbarPausedPreview_null_ArticleTeaser_ArticleTeaserToolbar(Paused)_0_null", "Article Teaser", "ArticleTeaserToolbar (Paused)", ChevronIconButtonPreviews.content);
}
