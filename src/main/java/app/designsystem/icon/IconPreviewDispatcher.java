/*
 * Sends a recomposition call to one of thirty icon preview composables, chosen by a stored id. The
 * runtime calls invoke with a composer and a changed value. Only the composer is used: the flags
 * always come from the constructor and are forwarded with bit 0 set. One instance therefore always
 * restarts the same preview with the same flags.
 */
package app.designsystem.icon;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public
final class IconPreviewDispatcher implements Function2 {
  /**
   * Ids 0 to 28 each name one preview. Any other value, whether 29, larger or negative, reaches
   * TickIconLeftAlignedPreview.
   */
  public final int $previewId;
  /**
   * These flags from the original call are reused on every invoke; the changed value passed to
   * invoke is unboxed and discarded.
   */
  public final int $changed;

  /**
   * The constructor takes the flags first and the id second, while the fields are assigned the
   * other way round. Swapping the arguments at a call site compiles but restarts the wrong
   * preview, or the default one.
   */
  public IconPreviewDispatcher(int $changed, int previewId) {
    this.$previewId = previewId;
    this.$changed = $changed;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    int previewId = $previewId;
    Composer $composer = (Composer) composer;
    ((Integer) changed).intValue();
    // Cases are grouped by icon family. Example: previewId 5 with $changed 0 calls
    // ShareFilledIconPreview with the value of updateChangedFlags(1).
    switch (previewId) {
      case 0:
        // Setting bit 0 marks the call as forced. The previews in VolumeIcons pass i & 1 to
        // shouldExecute and run whenever i is nonzero, so forwarding at least bit 0 makes them run
        // their body.
        QueueIconsKt.NextInQueueIconPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
      case 1:
        QueueIconsKt.EndOfQueueIconPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
      case 2:
        SavedBadgeIconKt.SavedBadgeIconPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
      case 3:
        SearchIcons.SearchIconPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
      case 4:
        SettingsIcons.SettingsIconPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
      case 5:
        ShareIcons.ShareFilledIconPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
      case 6:
        ShareIcons.ShareRoundedIconPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
      case 7:
        MediaIcons.SkipPreviousIconPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
      case 8:
        MediaIcons.Forward10IconPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
      case 9:
        MediaIcons.Replay10IconPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
      case 10:
        MediaIcons.Replay10LargeIconPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
      case 11:
        MediaIcons.SkipNextIconPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
      case 12:
        MediaIcons.SkipNextLargeIconPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
      case 13:
        MediaIcons.Forward10LargeIconPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
      case 14:
        MediaIcons.SkipPreviousLargeIconPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
      case 15:
        SleepTimerIcons.SleepTimerOutlinedIconPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
      case 16:
        SleepTimerIcons.SleepTimerFilledIconPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
      case 17:
        SlideshowIcons.SlideshowRoundedIconPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
      case 18:
        SlideshowIcons.SlideshowFilledIconPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
      case 19:
        TextSizeIcons.TextSettingsIconPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
      case 20:
        TextSizeIcons.TextSizeSmallIconPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
      case 21:
        TextSizeIcons.TextSizeBigIconPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
      case 22:
        LogoIcons.TheEconomistTextLogoOneLineIconPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
      case 23:
        ThumbIcons.ThumbDownFilledIconPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
      case 24:
        ThumbIcons.ThumbUpFilledIconPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
      case 25:
        ThumbIcons.ThumbUpIconPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
      case 26:
        ThumbIcons.ThumbDownIconPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
      case 27:
        TickIconKt.TickIconPrimaryPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
      case 28:
        TickIconKt.TickIconBasePreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
      // This branch catches every unmatched id, so a new preview needs its own case above it
      // rather than relying on the next number.
      default:
        TickIconKt.TickIconLeftAlignedPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }
  }
}
