/*
 * Holds a full argument set for a podcast pill, including a click callback, modifier and two
 * changed-flag words. On invoke it calls TwibPodcastComponentKt.showTwibPodcastPill with those
 * values and the supplied composer, and returns that call's result. The integer passed to invoke
 * is unboxed but never forwarded.
 */
package app.renrobex.ui;

import androidx.compose.runtime.Composer;

import app.ui.downloads.ListItemModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class TwibComponentWithModifierInvoker implements Function2 {
  public final String title;
  public final String subtitle;
  public final String duration;
  public final float progress;
  public final boolean showProgress;
  public final boolean isFeatured;
  public final ListItemModel playbackState;
  public final Function0 onClick;
  public final TwibPodcastTestTags podcast;
  public final Modifier modifier;
  /**
   * Both flag words are captured at construction and passed through unchanged; nothing in this
   * class adjusts them.
   */
  public final int changedFlags;
  public final int changedFlags2;

  /**
   * No argument is checked, so a null onClick or modifier reaches showTwibPodcastPill as is.
   */
  public TwibComponentWithModifierInvoker(String title, String subtitle, String duration, float progress, boolean showProgress, boolean isFeatured, ListItemModel playbackState, Function0 onClick, TwibPodcastTestTags podcast, Modifier modifier, int changedFlags, int changedFlags2) {
    this.title = title;
    this.subtitle = subtitle;
    this.duration = duration;
    this.progress = progress;
    this.showProgress = showProgress;
    this.isFeatured = isFeatured;
    this.playbackState = playbackState;
    this.onClick = onClick;
    this.podcast = podcast;
    this.modifier = modifier;
    this.changedFlags = changedFlags;
    this.changedFlags2 = changedFlags2;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    ((Integer) obj2).intValue();
    // Uses the stored changedFlags and changedFlags2 rather than the invoke integer, which was
    // only unboxed (a null there throws NullPointerException).
    return TwibPodcastComponentKt.showTwibPodcastPill(title, subtitle, duration, progress, showProgress, isFeatured, playbackState, onClick, podcast, modifier, composer, changedFlags, changedFlags2);
  }
}
