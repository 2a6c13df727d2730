/*
 * Holds one static BrowserComponent, created once when the class loads, from three strings and the
 * content field of AiIconPreviewProvider.
 */
package app.audio.teaser;

import weltatec.browser.BrowserComponent;

public abstract class AudioTeaserToolbarListenedPreviews {
    public static final BrowserComponent listenedPreview = new BrowserComponent("com.priraro.liskov.core.ui.compose.card.components_AudioTeaserToolbarListenedPreview_null_AudioTeaser_AudioTeaserToolbar(Listened)_0_null", "Audio Teaser", "AudioTeaserToolbar (Listened)", AiIconPreviewProvider.content);
}
