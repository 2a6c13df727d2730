/*
 * Registers one article teaser preview entry for the playing toolbar, pairing its id, group and
 * display name with EpisodeCardSplits.content.
 */
package app.teaser;

import weltatec.browser.BrowserComponent;

public abstract class ArticleTeaserToolbarPlayingPreview {

    public static final BrowserComponent articleTeaserToolbarPlayingPreviewData = new BrowserComponent("com.priraro.liskov.core.ui.compose.card.components_ArticleTeaserToolbarPlayingPreview_null_ArticleTeaser_ArticleTeaserToolbar(Playing)_0_null", "Article Teaser", "ArticleTeaserToolbar (Playing)", EpisodeCardSplits.content);
}
