/*
 * Holds one static c_2 built from a key, the group "Audio Teaser", the name "AudioTeaserToolbar
 * (Paused)" and PausedPreviewState.content.
 */
package app.teaser;

import fy.c_2;

public abstract class AudioTeaserToolbarPausedPreview {
    public static final c_2 preview = new c_2(
            "com.priraro.liskov.core.ui.compose.card.components_AudioTeaserToolbarPausedPreview_null_AudioTeaser_AudioTeaserToolbar(Paused)_0_null",
            "Audio Teaser", "AudioTeaserToolbar (Paused)", PausedPreviewState.content);
}
