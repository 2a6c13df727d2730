/*
 * Captures text, layout and style values, and when invoked passes them with the composer to
 * TeaserImageKt.updateTeaserAsyncImage.
 */
package app.audio.teaser;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** Composable lambda that forwards its captured values to the teaser async image. */
public final class FlyTitleLambda implements Function2 {
  public final String text;
  public final int maxLines;
  public final float fontSize;
  public final cn.c_2 style;
  public final String label;
  public final pn.k_2 modifier;
  public final rm.t color;
  public final int flags;
  public final int changed;

  public FlyTitleLambda(
    String text,
    int maxLines,
    float fontSize,
    cn.c_2 style,
    String label,
    pn.k_2 modifier,
    rm.t color,
    int flags,
    int changed
  ) {
    this.text = text;
    this.maxLines = maxLines;
    this.fontSize = fontSize;
    this.style = style;
    this.label = label;
    this.modifier = modifier;
    this.color = color;
    this.flags = flags;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object composer, Object changedValue) {
    // The changedValue argument is not read. The captured flags and changed ints are passed
    // instead, so the values from construction are used on every call.
    return TeaserImageKt.updateTeaserAsyncImage(
      text, maxLines, fontSize, style, label, modifier, color, (Composer) composer, flags, changed);
  }
}
