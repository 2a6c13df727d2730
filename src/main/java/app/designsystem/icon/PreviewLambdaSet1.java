/*
 * Adapts a fixed set of preview content functions to Kotlin's two-argument Function2. Each
 * instance stores an id, and invoke uses it to pick one target and forward the composer and change
 * flags to it. Instances are built with a constant id and wrapped as composable lambdas. Because
 * the id alone decides what is drawn, renumbering a case changes which preview every existing id
 * shows.
 */
package app.designsystem.icon;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Runs the preview content selected by the id given at construction.
public final class PreviewLambdaSet1 implements Function2 {
  /**
   * The id is not range-checked here; any int is accepted, and an id without its own case falls to
   * the default branch when invoked.
   */
  public PreviewLambdaSet1(final int $id) {
    this.$id = $id;
  }

  /**
   * p1 must be a Composer and p2 a Number, since both are cast unchecked: another type throws
   * ClassCastException and a null p2 throws NullPointerException. The target's return value is
   * passed back unchanged.
   */
  @Override
  public final Object invoke(final Object p1, final Object p2) {
    Object result;
    // Ids 0 to 28 each select one content method, and a class with several previews is reached
    // through separate ids, such as 4 and 5 for FollowIconPreviewSingletons or 12 to 16 for
    // CrowsNestIconPreviewSingletons.
    switch (this.$id) {
      case 0:
        result = PipRoundedIconButtonPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 1:
        result = GiftIconButtonPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 2:
        result = FollowIconPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 3:
        result = FollowIconButtonPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 4:
        result = FollowIconPreviewSingletons.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 5:
        result = FollowIconPreviewSingletons.secondContent((Composer)p1, ((Number)p2).intValue());
        return result;
      case 6:
        result = EventsIconButtonPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 7:
        result = DownloadIconButtonPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 8:
        result = CollapseIconPreviewSingletons.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 9:
        result = DetourPreviewSingletons.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 10:
        result = ClosedCaptionOnIconButtonTransparentBackgroundPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 11:
        result = ChevronIconLinkPreviewSingletons.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 12:
        result = CrowsNestIconPreviewSingletons.thirdContent((Composer)p1, ((Number)p2).intValue());
        return result;
      case 13:
        result = CrowsNestIconPreviewSingletons.secondContent((Composer)p1, ((Number)p2).intValue());
        return result;
      case 14:
        result = CrowsNestIconPreviewSingletons.fourthContent((Composer)p1, ((Number)p2).intValue());
        return result;
      case 15:
        result = CrowsNestIconPreviewSingletons.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 16:
        result = CrowsNestIconPreviewSingletons.fifthContent((Composer)p1, ((Number)p2).intValue());
        return result;
      case 17:
        result = ClipboardIconPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 18:
        result = AddCommentIconButtonPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 19:
        result = AddToCalendarIconButtonPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 20:
        result = AddIcon.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 21:
        result = ChevronRightIconLinksPreviewsKt.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 22:
        result = CalendarIconButtonPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 23:
        result = ButtonPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 24:
        result = ArrowLeftIconButtonPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 25:
        result = AddWidgetIconPreviewSingletons.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 26:
        result = EpisodeToolbarComposables.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 27:
        result = CopyUrlIconPreviews.content((Composer)p1, ((Number)p2).intValue());
        return result;
      case 28:
        result = PipRoundedIconPreviewSingletons.content((Composer)p1, ((Number)p2).intValue());
        return result;
      // Every other id lands here, including 29, negative values and anything larger, so an
      // unexpected id still draws this preview instead of failing.
      default:
        result = AddToCalendarIconRedPreviewsKt.content((Composer)p1, ((Number)p2).intValue());
        return result;
    }
  }

  /**
   * Final, so an instance dispatches to the same target for its whole life.
   */
  public final int $id;
}
