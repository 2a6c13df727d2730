/*
 * Holds one shared BrowserComponent entry that describes the read-state article teaser toolbar
 * preview, built once with ContentParams.DEFAULT.
 */
package app.audio.teaser;

import weltatec.browser.BrowserComponent;

public abstract class ArticleTeaserPreviewData {

    public static final BrowserComponent teaserPreview = new BrowserComponent(
            "com.priraro.liskov.core.ui.compose.card.components_ArticleTeaserToolbarReadPreview_null_ArticleTeaser_ArticleTeaserToolbar(Read)_0_null",
            "Article Teaser",
            "ArticleTeaserToolbar (Read)",
            ContentParams.DEFAULT
    );
}
