/*
 * Declares a single BrowserComponent labelled "Audio Teaser" and "AudioTeaserToolbar (Default)", with
 * content from AudioTeaserProvider.
 */
package app.teaser;

import weltatec.browser.BrowserComponent;

public abstract class AudioTeaserToolbarPreviews2 {
    public static final BrowserComponent audioTeaserToolbarPreview = new BrowserComponent("com.priraro.liskov.core.ui.compose.card.components_AudioTeaserToolbarPreview_null_AudioTeaser_AudioTeaserToolbar(Default)_0_null", "Audio Teaser", "AudioTeaserToolbar (Default)", AudioTeaserProvider.content);
}
