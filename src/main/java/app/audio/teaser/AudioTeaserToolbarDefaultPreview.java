/*
 * Exposes one static BrowserComponent for the default AudioTeaserToolbar preview. It is built from
 * an id string, the group "Audio Teaser", a display name and CueSession.content.
 */
package app.audio.teaser;

/**
 * Preview component for the {@code AudioTeaserToolbar} composable (default state).
 */
public abstract class AudioTeaserToolbarDefaultPreview {
  public static final weltatec.browser.BrowserComponent preview =
      new weltatec.browser.BrowserComponent(
          "com.priraro.liskov.core.ui.compose.card.components_AudioTeaserToolbarPreview_null_AudioTeaser_AudioTeaserToolbar(Default)_0_null",
          "Audio Teaser",
          "AudioTeaserToolbar (Default)",
          CueSession.content);
}
