/*
 * Routes one (Composer, Integer) call to a single composable entry point, chosen by the kind fixed
 * at construction. Kinds 0 to 28 each map to a specific preview, and any other value falls to the
 * video auto-play host. Calls go out in two styles. Helper branches pass the stored flags through
 * unchanged and return whatever the helper returns. Direct branches set bit 0 of the flags, run
 * them through updateChangedFlags, call the composable and return Unit.
 */
package app.renrobex.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.compose2.MidaVexScreenKt;
import app.compose3.VersionUpdateErrorKt;
import app.compose3.VersionUpdateLoadingKt;
import app.ui.compose2.LinkPreviews;
import app.ui.singletons.PaywallEditorBottomSheetKt;
import app.ui.singletons.PaywallEditorDebugContentKt;
import app.video.FeaturedInsiderEventContainerKt;
import app.video.VerticalVideoPlaybackControllerKt;
import app.video.VerticalVideoPlayerErrorKt;
import app.video.VerticalVideoPlayerScreenKt;
import app.video.VerticalVideoScreenKt;
import app.videoplayer.chapters.ChaptersListKt;
import app.videoplayer.chapters.CollectionAdapter;
import autoplay.VideoAutoPlayKt;
import compose.error.ErrorMessageKt;
import compose.error.ErrorView;
import games.compose.GameErrorKt;
import games.compose.GameLoadingScreen;
import games.compose.GameTopAppBarKt;
import ui.compose.emptystate.LiskovEmptyStateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewDispatcher implements Function2 {
  /**
   * Selects the branch taken in invoke; being final, it never changes for a given instance.
   */
  public final int kind;
  /**
   * Changed-flags value handed to the chosen target in place of the integer passed to invoke.
   */
  public final int flags;

  /**
   * Flags come first and kind second, the reverse of the field order; swapping them picks the
   * wrong target, e.g. new PreviewDispatcher(3, 0) runs case 0 with flags 3.
   */
  public PreviewDispatcher(int flags, int kind) {
    this.kind = kind;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object o, Object o2) {
    int kind = this.kind;
    Composer composer = (Composer) o;
    // Each branch unboxes this Integer and then drops it, so its value never reaches a target; a
    // null here throws NullPointerException at that unboxing.
    Integer num = (Integer) o2;
    switch (kind) {
      case 0:
        num.intValue();
        // Helper-style branch: flags go through untouched and the helper's own return value
        // becomes the result of invoke.
        return TwibPodcastComponentKt.showTwibPodcastComponentInProgressStandardHeaderPreview(composer, flags);
      case 1:
        num.intValue();
        return TwibPodcastComponentKt.showTwibPodcastComponentListenedPlayingCentredHeaderPreview(composer, flags);
      case 2:
        num.intValue();
        return TwibPodcastComponentKt.showTwibPodcastComponentDefaultPreview(composer, flags);
      case 3:
        num.intValue();
        // Direct-call branch: bit 0 is set before updateChangedFlags, so flags 6 becomes 7; the
        // composable's result is not used and Unit is returned.
        MidaVexScreenKt.MidaVexScreenPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
      case 4:
        num.intValue();
        MidaVexScreenKt.PreviewMidaVexScreen(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
      case 5:
        num.intValue();
        return VersionUpdateErrorKt.VersionUpdateErrorPreviewEntry(composer, flags);
      case 6:
        num.intValue();
        return VersionUpdateLoadingKt.invokeVersionUpdateLoadingPreview(composer, flags);
      case 7:
        num.intValue();
        LinkPreviews.LinkButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
      case 8:
        num.intValue();
        return LiskovEmptyStateKt.LiskovEmptyStateWithActionPreviewWrapper(composer, flags);
      case 9:
        num.intValue();
        return LiskovEmptyStateKt.LiskovEmptyStateNoActionPreviewWrapper(composer, flags);
      case 10:
        num.intValue();
        ChaptersListKt.ChaptersListPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
      case 11:
        num.intValue();
        return CollectionAdapter.invokePreview(composer, flags);
      case 12:
        num.intValue();
        return GameErrorKt.invokeGameErrorGenericPreview(composer, flags);
      case 13:
        num.intValue();
        return GameErrorKt.invokeGameErrorNetworkPreview(composer, flags);
      case 14:
        num.intValue();
        return GameLoadingScreen.gameLoadingPreviewContent(composer, flags);
      case 15:
        num.intValue();
        return GameTopAppBarKt.gameTopAppBarPreviewFlags(composer, flags);
      case 16:
        num.intValue();
        // Kinds 16 and 17 both call into PaywallEditorBottomSheetKt on the direct-call path; kind
        // 18 switches back to a helper.
        PaywallEditorBottomSheetKt.PaywallEditorBottomSheetPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
      case 17:
        num.intValue();
        PaywallEditorBottomSheetKt.ErrorBottomSheetPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
      case 18:
        num.intValue();
        return PaywallEditorDebugContentKt.previewErrorContent(composer, flags);
      case 19:
        num.intValue();
        return FeaturedInsiderEventContainerKt.previewContainer(composer, flags);
      case 20:
        num.intValue();
        // Kinds 20 to 24 all take the direct-call path into the vertical video composables.
        VerticalVideoPlaybackControllerKt.VideoPlaybackControllerWithScrubBarPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
      case 21:
        num.intValue();
        VerticalVideoPlaybackControllerKt.VideoPlaybackControllerPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
      case 22:
        num.intValue();
        VerticalVideoPlayerErrorKt.VerticalVideoPlayerErrorPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
      case 23:
        num.intValue();
        VerticalVideoPlayerScreenKt.VerticalVideoPlayerScreenPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
      case 24:
        num.intValue();
        VerticalVideoScreenKt.VerticalVideoScreenPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
      case 25:
        num.intValue();
        // Kinds 25 and 26 use ErrorMessageKt helpers, while 27 and 28 call ErrorView directly with
        // adjusted flags.
        return ErrorMessageKt.invokePreviewNoInternetError(composer, flags);
      case 26:
        num.intValue();
        return ErrorMessageKt.invokePreviewGenericError(composer, flags);
      case 27:
        num.intValue();
        ErrorView.GenericErrorViewPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
      case 28:
        num.intValue();
        ErrorView.NoInternetErrorViewPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
      // Every kind not matched above lands here, including negative values and anything over 28.
      default:
        num.intValue();
        VideoAutoPlayKt.BindVideoAutoPlayHost(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
  }
}
