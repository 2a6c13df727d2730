/*
 * Holds one static c_2 built from a key, the group "Audio Teaser", the name "AudioTeaserToolbar
 * (Listened)" and ListenedPreviewState.content.
 */
package app.teaser;

import fy.c_2;

public abstract class AudioTeaserToolbarListenedPreview {
    public static final c_2 preview = new c_2(
            "com.priraro.liskov.core.ui.compose.card.components_AudioTeaserToolbarListenedPreview_null_AudioTeaser_AudioTeaserToolbar(Listened)_0_null",
            "Audio Teaser", "AudioTeaserToolbar (Listened)", ListenedPreviewState.content);
}
