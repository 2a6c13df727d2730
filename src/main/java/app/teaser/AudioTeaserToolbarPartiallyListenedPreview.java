/*
 * Holds one static c_2 built from a key, the group "Audio Teaser", the name "AudioTeaserToolbar
 * (Partially Listened)" and PartiallyListenedPreviewState.content.
 */
package app.teaser;

import fy.c_2;

public abstract class AudioTeaserToolbarPartiallyListenedPreview {
    public static final c_2 preview = new c_2(
            "com.priraro.liskov.core.ui.compose.card.components_AudioTeaserToolbarPartiallyListenedPreview_null_AudioTeaser_AudioTeaserToolbar(PartiallyListened)_0_null",
            "Audio Teaser", "AudioTeaserToolbar (Partially Listened)", PartiallyListenedPreviewState.content);
}
