/*
 * Registers one article teaser preview entry for the toolbar without audio, pairing its id, group
 * and display name with ErrorState.content.
 */
package app.teaser;

import weltatec.browser.BrowserComponent;

public abstract class ArticleTeaserToolbarNoAudioPreview {

    public static final BrowserComponent articleTeaserToolbarNoAudioPreviewData = new BrowserComponent("com.priraro.liskov.core.ui.compose.card.components_ArticleTeaserToolbarNoAudioPreview_null_ArticleTeaser_ArticleTeaserToolbar(NoAudio)_0_null", "Article Teaser", "ArticleTeaserToolbar (No Audio)", ErrorState.content);
}
