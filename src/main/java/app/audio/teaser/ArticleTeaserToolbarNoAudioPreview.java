/*
 * Declares one browser preview entry under the "Article Teaser" label, titled
 * "ArticleTeaserToolbar (No Audio)", with EntityConverters.content as content.
 */
package app.audio.teaser;

import weltatec.browser.BrowserComponent;

public abstract class ArticleTeaserToolbarNoAudioPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.ui.compose.card.components_ArticleTeaserToolbarNoAudioPreview_null_ArticleTeaser_ArticleTeaserToolbar(NoAudio)_0_null", "Article Teaser", "ArticleTeaserToolbar (No Audio)", EntityConverters.content);
}
