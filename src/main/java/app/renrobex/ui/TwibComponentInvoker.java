/*
 * Captures the arguments for a podcast pill once. When invoked as a (Composer, Integer) function,
 * it forwards them, together with the composer and the caller's integer as the changed value, to
 * TwibPodcastComponentKt.invokeTwibPodcastPillLambda and returns that call's result.
 */
package app.renrobex.ui;

import androidx.compose.runtime.Composer;

import app.ui.downloads.ListItemModel;

import kotlin.jvm.functions.Function2;

public final class TwibComponentInvoker implements Function2 {
  public final String title;
  public final String subtitle;
  public final TwibPodcastTestTags podcast;
  public final boolean showProgress;
  public final boolean isFeatured;
  public final float progress;
  public final String label;
  public final float spacing;
  public final ListItemModel playbackState;

  /**
   * Values are stored as given with no null or range checks; the strings and the model may be
   * null.
   */
  public TwibComponentInvoker(String title, String subtitle, TwibPodcastTestTags podcast, boolean showProgress, boolean isFeatured, float progress, String label, float spacing, ListItemModel playbackState) {
    this.title = title;
    this.subtitle = subtitle;
    this.podcast = podcast;
    this.showProgress = showProgress;
    this.isFeatured = isFeatured;
    this.progress = progress;
    this.label = label;
    this.spacing = spacing;
    this.playbackState = playbackState;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    // Unlike the sibling invokers, this one passes the caller's integer through as the changed
    // value; a null argument throws NullPointerException on unboxing.
    int changed = (Integer) obj2;
    return TwibPodcastComponentKt.invokeTwibPodcastPillLambda(title, subtitle, podcast, showProgress, isFeatured, progress, label, spacing, playbackState, composer, changed);
  }
}
