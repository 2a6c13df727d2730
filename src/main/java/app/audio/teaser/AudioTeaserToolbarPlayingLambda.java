/*
 * Captures the eight values that ArticleCardFlyTitle.invokeArticleCardFlyTitle needs besides the
 * composer and changed flags, and passes them in constructor order on every invocation.
 */
package app.audio.teaser;

import androidx.compose.runtime.Composer;

import app.brush.RubricActions;
import app.content.feed.ArticleTheme;

import kotlin.jvm.functions.Function2;

/** Composable lambda that forwards its captured values to {@link ArticleCardFlyTitle}. */
public final class AudioTeaserToolbarPlayingLambda implements Function2 {
  public final ArticleTheme type;
  public final String title;
  public final String subtitle;
  public final RubricActions style;
  public final ym.u onPlay;
  public final ym.u onClick;
  public final zn.r0_2 shape;
  public final long size;

  public AudioTeaserToolbarPlayingLambda(
    ArticleTheme type,
    String title,
    String subtitle,
    RubricActions style,
    ym.u onPlay,
    ym.u onClick,
    zn.r0_2 shape,
    long size
  ) {
    this.type = type;
    this.title = title;
    this.subtitle = subtitle;
    this.style = style;
    this.onPlay = onPlay;
    this.onClick = onClick;
    this.shape = shape;
    this.size = size;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    // The Integer cast unboxes changed, so a null or non-Integer value throws here. Nothing is
    // cached between invocations.
    return ArticleCardFlyTitle.invokeArticleCardFlyTitle(
      type, title, subtitle, style, onPlay, onClick,
        shape, size, (Composer) composer, (Integer) changed
    );
  }
}
