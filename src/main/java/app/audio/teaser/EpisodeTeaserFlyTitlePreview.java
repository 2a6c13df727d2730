/*
 * Exposes one static BrowserComponent for the EpisodeTeaserFlyTitle preview in the "Standard
 * Episode Teaser" group, rendered by PreviewStateProvider.content.
 */
package app.audio.teaser;

/**
 * Preview component for the {@code EpisodeTeaserFlyTitle} composable.
 */
public abstract class EpisodeTeaserFlyTitlePreview {
  public static final weltatec.browser.BrowserComponent preview =
      new weltatec.browser.BrowserComponent(
          "com.priraro.liskov.core.ui.compose.card.components_EpisodeTeaserFlyTitlePreview_null_StandardEpisodeTeaser_EpisodeTeaserFlyTitle_0_null",
          "Standard Episode Teaser",
          "EpisodeTeaserFlyTitle",
          PreviewStateProvider.content);
}
