/*
 * Holds one static BrowserComponent built from a key, the group "Audio Teaser", the name "AudioTeaserToolbar
 * (Partially Listened)" and PartiallyListenedPreviewState.content.
 */
package app.teaser;

import weltatec.browser.BrowserComponent;

public abstract class AudioTeaserToolbarPartiallyListenedPreview {
    public static final BrowserComponent preview = new BrowserComponent(
            "com.priraro.liskov.core.ui.compose.card.components_AudioTeaserToolbarPartiallyListenedPreview_null_AudioTeaser_AudioTeaserToolbar(PartiallyListened)_0_null",
            "Audio Teaser", "AudioTeaserToolbar (Partially Listened)", PartiallyListenedPreviewState.content);
}
