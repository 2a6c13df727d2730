/*
 * Holds one static BrowserComponent built from a key, the group "Audio Teaser", the name "AudioTeaserToolbar
 * (Playing)" and PlayingPreviewState.content.
 */
package app.teaser;

import weltatec.browser.BrowserComponent;

public abstract class AudioTeaserToolbarPlayingPreview {
    public static final BrowserComponent preview = new BrowserComponent(
            "com.priraro.liskov.core.ui.compose.card.components_AudioTeaserToolbarPlayingPreview_null_AudioTeaser_AudioTeaserToolbar(Playing)_0_null",
            "Audio Teaser", "AudioTeaserToolbar (Playing)", PlayingPreviewState.content);
}
