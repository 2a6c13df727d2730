/*
 * Registers one browser entry in the Audio Teaser group that shows the paused toolbar, with its
 * content taken from AudioTeaserPausedContent.content.
 */
package app.audio.teaser;

import weltatec.browser.BrowserComponent;

public abstract class AudioTeaserToolbarPausedPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.ui.compose.card.components_AudioTeaserToolbarPausedPreview_null_AudioTeaser_AudioTeaserToolbar(Paused)_0_null", "Audio Teaser", "AudioTeaserToolbar (Paused)", AudioTeaserPausedContent.content);
}
