/*
 * Maps a constant id to one of thirty preview content functions through Function2. The wrapping
 * composable lambda calls invoke with the composer and its change flags, and invoke passes both
 * straight to the chosen function. Since the mapping is positional, inserting or reordering a case
 * silently shifts which preview every existing id shows.
 */
package app.designsystem.icon;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Runs the preview content selected by the id given at construction.
public final class PreviewLambdaSet2 implements Function2 {
  /**
   * Any int is accepted; values without their own case are not rejected but resolve to the default
   * branch.
   */
  public PreviewLambdaSet2(final int $id) {
    this.$id = $id;
  }

  /**
   * Both arguments are cast unchecked, so p1 must be a Composer and p2 a non-null Number, or a
   * ClassCastException or NullPointerException is thrown. p2 is narrowed with intValue before
   * forwarding.
   */
  @Override
  public final Object invoke(final Object p1, final Object p2) {
    Object result;
    // Ids 0 to 28 have their own targets, and one class may appear more than once, as with 5 and 6
    // for ListenIconPreviews or 13 to 17 for MoreVideoIconButtonPreviews.
    switch (this.$id) {
      case 0:
        result = ChevronRightIconPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 1:
        result = ChevronLeftIconLinksPreviewsKt.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 2:
        result = ExpandIconPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 3:
        result = GlobeIcon.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 4:
        result = HomeIconPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 5:
        result = ListenIconPreviews.secondContent((Composer)p1, ((Number)p2).intValue());
        return result;
      case 6:
        result = ListenIconPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 7:
        result = VolumeOnIconPreviewSingletons.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 8:
        result = RemoveIconPreviewSingletons.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 9:
        result = LinkIconPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 10:
        result = ActionIconPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 11:
        result = SuggestIconPreviewsKt.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 12:
        result = StaticIconsPreviewSingletons.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 13:
        result = MoreVideoIconButtonPreviews.fifthContent((Composer)p1, ((Number)p2).intValue());
        return result;
      case 14:
        result = MoreVideoIconButtonPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 15:
        result = MoreVideoIconButtonPreviews.secondContent((Composer)p1, ((Number)p2).intValue());
        return result;
      case 16:
        result = MoreVideoIconButtonPreviews.fourthContent((Composer)p1, ((Number)p2).intValue());
        return result;
      case 17:
        result = MoreVideoIconButtonPreviews.thirdContent((Composer)p1, ((Number)p2).intValue());
        return result;
      case 18:
        result = NotificationIconPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 19:
        result = OfflineIconPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 20:
        result = BundleData.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 21:
        result = BookmarkOutlineIconButtonPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 22:
        result = BookIconPreviewsKt.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 23:
        result = MenuIconButtonCompactPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 24:
        result = PipRoundedIconTransparentBackgroundPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 25:
        result = NewsIconLargePreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 26:
        result = PlayIconPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 27:
        result = NewsIconButtonLargePreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 28:
        result = NewsletterComposablesKt.content((Composer)p1, ((Number)p2).intValue());
        return result;
      // Reached by 29 and by every id outside 0 to 28, negatives included, so
      // PodcastIconPreviews.content is drawn for any unmatched id.
      default:
        result = PodcastIconPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
    }
  }

  /**
   * Set once in the constructor and final, so the target never changes after construction.
   */
  public final int $id;
}
