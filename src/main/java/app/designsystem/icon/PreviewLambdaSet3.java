/*
 * Selects and runs one of thirty preview content functions from a constant id, exposing them
 * through Function2. MoreIconPreviewSingletons shows the round trip: it wraps new
 * PreviewLambdaSet3(26) in a composable lambda, and invoking that lands in case 26, which calls
 * MoreIconPreviewSingletons.content back. The switch order is the contract with every caller
 * holding an id, so cases must keep their numbers.
 */
package app.designsystem.icon;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Runs the preview content selected by the id given at construction.
public final class PreviewLambdaSet3 implements Function2 {
  /**
   * No check is made on the id; unmatched values only matter when invoke runs, where they fall to
   * the default branch.
   */
  public PreviewLambdaSet3(final int $id) {
    this.$id = $id;
  }

  /**
   * The composer and flags are cast unchecked, p1 to Composer and p2 to Number, so wrong types
   * throw ClassCastException and a null p2 throws NullPointerException.
   */
  @Override
  public final Object invoke(final Object p1, final Object p2) {
    Object result;
    // Each of ids 0 to 28 names one content method; MuteIconPreviewSingletons is reached through
    // both 11 and 12, once for each of its two previews.
    switch (this.$id) {
      case 0:
        result = WatchIconButtonLargePreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 1:
        result = WatchIconButtonCompactPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 2:
        result = VideoGeneralPreviewsKt.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 3:
        result = VideoPlayIconPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 4:
        result = SocialAccountComposablesKt.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 5:
        result = FullWidthButtonPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 6:
        result = RowIconPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 7:
        result = VolumeOffIconPreviewSingletons.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 8:
        result = ShuffleIconPreviewSingletons.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 9:
        result = RemoveIconButtonPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 10:
        result = PipIconPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 11:
        result = MuteIconPreviewSingletons.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 12:
        result = MuteIconPreviewSingletons.secondContent((Composer)p1, ((Number)p2).intValue());
        return result;
      case 13:
        result = BookIconPreviewSingletons.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 14:
        result = BookIconButtonPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 15:
        result = ArrowRightIconButtonPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 16:
        result = AppleLogoIconPreviewSingletons.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 17:
        result = AlternateIconPreviewSingletons.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 18:
        result = ShareIconPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 19:
        result = StatusIconComposablesKt.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 20:
        result = SportsIconButtonCompactPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 21:
        result = SnackbarComposablesKt.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 22:
        result = StarIconPreviewSingletons.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 23:
        result = SpeechIconPreviewSingletons.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 24:
        result = SettingsIconPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 25:
        result = SubtitlesIconPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 26:
        result = MoreIconPreviewSingletons.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 27:
        result = TimerIconPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 28:
        result = SyncIcon.content((Composer)p1, ((Number)p2).intValue());
        return result;
      // Id 29 and any id outside 0 to 28, such as -1 or 40, all run TranslateIconPreviews.content.
      default:
        result = TranslateIconPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
    }
  }

  /**
   * Final and fixed by the constructor, so one instance always draws the same preview.
   */
  public final int $id;
}
