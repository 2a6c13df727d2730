/*
 * Holds one static BrowserComponent built from a key, the group "Audio Teaser", the name "AudioTeaserToolbar
 * (Paused)" and PausedPreviewState.content.
 */
package app.teaser;

import weltatec.browser.BrowserComponent;

public abstract class AudioTeaserToolbarPausedPreview {
    public static final BrowserComponent preview = new BrowserComponent(
            "com.priraro.liskov.core.ui.compose.card.components_AudioTeaserToolbarPausedPreview_null_AudioTeaser_AudioTeaserToolbar(Paused)_0_null",
            "Audio Teaser", "AudioTeaserToolbar (Paused)", PausedPreviewState.content);
}
