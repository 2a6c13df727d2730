/*
 * Holds one static c_2 built from a key, the group "Audio Teaser", the name "AudioTeaserToolbar
 * (Playing)" and PlayingPreviewState.content.
 */
package app.teaser;

import fy.c_2;

public abstract class AudioTeaserToolbarPlayingPreview {
    public static final c_2 preview = new c_2(
            "com.priraro.liskov.core.ui.compose.card.components_AudioTeaserToolbarPlayingPreview_null_AudioTeaser_AudioTeaserToolbar(Playing)_0_null",
            "Audio Teaser", "AudioTeaserToolbar (Playing)", PlayingPreviewState.content);
}
