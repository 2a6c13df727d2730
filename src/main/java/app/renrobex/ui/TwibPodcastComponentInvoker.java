/*
 * Captures every argument of TwibPodcastComponent, including three changed-flag words. When
 * invoked with a composer, it re-runs that composable with the same values and returns Unit. The
 * integer passed to invoke is unboxed and discarded. Each flag word is treated differently on the
 * way out: the first gets bit 0 set and goes through updateChangedFlags, the second goes through
 * updateChangedFlags only, and the third is passed as stored.
 */
package app.renrobex.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.collection.HeaderAlignment;
import app.ui.downloads.ListItemModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class TwibPodcastComponentInvoker implements Function2 {
  public final String title;
  public final String subtitle;
  public final String duration;
  public final boolean isPlaying;
  public final boolean isEnabled;
  public final String label;
  public final Function0 onClick;
  public final Modifier modifier;
  public final float progress;
  public final boolean showProgress;
  public final boolean isFeatured;
  public final ListItemModel playbackState;
  public final HeaderAlignment alignment;
  public final TwibPodcastTestTags podcast;
  /**
   * Three flag words are needed because the target takes that many after the composer; their order
   * here must match the order TwibPodcastComponent expects.
   */
  public final int changedFlags;
  public final int changedFlags2;
  public final int changedFlags3;

  /**
   * Arguments are kept exactly as supplied; nullable ones such as playbackState, alignment and
   * podcast stay null if given null.
   */
  public TwibPodcastComponentInvoker(String title, String subtitle, String duration, boolean isPlaying, boolean isEnabled, String label, Function0 onClick, Modifier modifier, float progress, boolean showProgress, boolean isFeatured, ListItemModel playbackState, HeaderAlignment alignment, TwibPodcastTestTags podcast, int changedFlags, int changedFlags2, int changedFlags3) {
    this.title = title;
    this.subtitle = subtitle;
    this.duration = duration;
    this.isPlaying = isPlaying;
    this.isEnabled = isEnabled;
    this.label = label;
    this.onClick = onClick;
    this.modifier = modifier;
    this.progress = progress;
    this.showProgress = showProgress;
    this.isFeatured = isFeatured;
    this.playbackState = playbackState;
    this.alignment = alignment;
    this.podcast = podcast;
    this.changedFlags = changedFlags;
    this.changedFlags2 = changedFlags2;
    this.changedFlags3 = changedFlags3;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    ((Integer) obj2).intValue();
    // For changedFlags 6 the first word becomes 7 before updateChangedFlags, while changedFlags3
    // reaches the call unmodified.
    TwibPodcastComponentKt.TwibPodcastComponent(title, subtitle, duration, isPlaying, isEnabled, label, onClick, modifier, progress, showProgress, isFeatured, playbackState, alignment, podcast, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2), this.changedFlags3);
    return Unit.INSTANCE;
  }
}
