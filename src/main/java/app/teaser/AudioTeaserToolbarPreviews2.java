/*
 * Declares a single PreviewItem labelled "Audio Teaser" and "AudioTeaserToolbar (Default)", with
 * content from AudioTeaserProvider.
 */
package app.teaser;

import app.previews.PreviewItem;

public abstract class AudioTeaserToolbarPreviews2 {
    public static final PreviewItem audioTeaserToolbarPreview = new PreviewItem("com.priraro.liskov.core.ui.compose.card.components_AudioTeaserToolbarPreview_null_AudioTeaser_AudioTeaserToolbar(Default)_0_null", "Audio Teaser", "AudioTeaserToolbar (Default)", AudioTeaserProvider.content);
}
