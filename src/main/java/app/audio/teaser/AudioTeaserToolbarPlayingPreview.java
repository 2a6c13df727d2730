/*
 * Exposes one static BrowserComponent for the playing AudioTeaserToolbar preview. It uses the same
 * group as the default preview and ColumnScope2.content as its body.
 */
package app.audio.teaser;

/** Preview component for the {@code AudioTeaserToolbar} composable (playing state). */
public abstract class AudioTeaserToolbarPlayingPreview {
  public static final weltatec.browser.BrowserComponent preview =
      new weltatec.browser.BrowserComponent(
          "com.priraro.liskov.core.ui.compose.card.components_AudioTeaserToolbarPlayingPreview_null_AudioTeaser_AudioTeaserToolbar(Playing)_0_null",
          "Audio Teaser",
          "AudioTeaserToolbar (Playing)",
          ColumnScope2.content);
}
