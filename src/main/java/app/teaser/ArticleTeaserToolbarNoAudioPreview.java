/*
 * Registers one article teaser preview entry for the toolbar without audio, pairing its id, group
 * and display name with ErrorState.content.
 */
package app.teaser;

import app.preview.PreviewItem;

public abstract class ArticleTeaserToolbarNoAudioPreview {

    public static final PreviewItem articleTeaserToolbarNoAudioPreviewData = new PreviewItem("com.priraro.liskov.core.ui.compose.card.components_ArticleTeaserToolbarNoAudioPreview_null_ArticleTeaser_ArticleTeaserToolbar(NoAudio)_0_null", "Article Teaser", "ArticleTeaserToolbar (No Audio)", ErrorState.content);
}
