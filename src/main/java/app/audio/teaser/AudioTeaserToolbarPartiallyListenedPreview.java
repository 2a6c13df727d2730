/*
 * Registers one browser entry in the Audio Teaser group for the partially listened toolbar state,
 * with its content taken from AudioTeaserPartiallyListenedContent.content.
 */
package app.audio.teaser;

import weltatec.browser.BrowserComponent;

public abstract class AudioTeaserToolbarPartiallyListenedPreview {
    public static final BrowserComponent partiallyListenedPreview = new BrowserComponent("com.priraro.liskov.core.ui.compose.card.components_AudioTeaserToolbarPartiallyListenedPreview_null_AudioTeaser_AudioTeaserToolbar(PartiallyListened)_0_null", "Audio Teaser", "AudioTeaserToolbar (Partially Listened)", AudioTeaserPartiallyListenedContent.content);
}
