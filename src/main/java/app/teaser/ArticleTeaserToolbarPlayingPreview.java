/*
 * Registers one article teaser preview entry for the playing toolbar, pairing its id, group and
 * display name with EpisodeCardSplits.content.
 */
package app.teaser;

import app.preview.PreviewItem;

public abstract class ArticleTeaserToolbarPlayingPreview {

    public static final PreviewItem articleTeaserToolbarPlayingPreviewData = new PreviewItem("com.priraro.liskov.core.ui.compose.card.components_ArticleTeaserToolbarPlayingPreview_null_ArticleTeaser_ArticleTeaserToolbar(Playing)_0_null", "Article Teaser", "ArticleTeaserToolbar (Playing)", EpisodeCardSplits.content);
}
