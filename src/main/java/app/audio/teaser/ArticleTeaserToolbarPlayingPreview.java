/*
 * Declares one browser preview entry under the "Article Teaser" label, titled
 * "ArticleTeaserToolbar (Playing)", with ArticleEvent.content as its content.
 */
package app.audio.teaser;

import weltatec.browser.BrowserComponent;

public abstract class ArticleTeaserToolbarPlayingPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.ui.compose.card.components_ArticleTeaserToolbarPlayingPreview_null_ArticleTeaser_ArticleTeaserToolbar(Playing)_0_null", "Article Teaser", "ArticleTeaserToolbar (Playing)", ArticleEvent.content);
}
