/*
 * Holds one static BrowserComponent built from a key, the group "Audio Teaser", the name "AudioTeaserToolbar
 * (Listened)" and ListenedPreviewState.content.
 */
package app.teaser;

import weltatec.browser.BrowserComponent;

public abstract class AudioTeaserToolbarListenedPreview {
    public static final BrowserComponent preview = new BrowserComponent(
            "com.priraro.liskov.core.ui.compose.card.components_AudioTeaserToolbarListenedPreview_null_AudioTeaser_AudioTeaserToolbar(Listened)_0_null",
            "Audio Teaser", "AudioTeaserToolbar (Listened)", ListenedPreviewState.content);
}
