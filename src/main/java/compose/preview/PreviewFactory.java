/*
 * Dispatches a Compose preview call by kind: invoke treats its first argument as the Composer and
 * renders one of the app's preview composables with the changed flags captured at construction.
 * Kinds 0-28 each have a case, and every other value falls to the vertical video screen preview.
 * Some cases pass changed straight to a helper and return its result. Others pass
 * updateChangedFlags(changed | 1) to a composable and return Unit. The second invoke argument is
 * unboxed but never used.
 */
package compose.preview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.compose.lambdas.ChaptersListKt;
import app.compose.lambdas.VideoPlayerComposables;

import feature.games.compose.FeaturedPodcast;
import feature.games.compose.GameErrorKt;
import feature.games.compose.GameTopAppBarKt;

import app.version.compose.VersionUpdateScreens;
import app.version.compose.VersionUpdateComposables;

import app.ui.error.ErrorMessages;
import app.ui.error.ErrorView;

import ui.videoautoplay.AutoPlayScopeKt;

import app.explore.compose.EmptySearchResultsKt;
import app.explore.compose.ExploreScreenKt;

import midavex.compose.AuthTokenExchangeEntryPoint;

import showcase.ui.PaywallEditorBottomSheetKt;
import showcase.ui.PaywallEditorDebugContentKt;

import app.video.ui.FeaturedVideoComponents;
import app.video.ui.VideoPlaybackControllerKt;
import app.video.ui.VerticalVideoPlayerErrorKt;
import app.video.ui.VerticalVideoPlayerScreenKt;
import app.video.ui.VerticalVideoScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewFactory implements Function2 {
    /**
     * Selects the branch with no range check, so an unexpected value such as 40 silently renders
     * the default preview.
     */
    public final int kind;
    /**
     * Used instead of the flags passed to invoke, so every call on one instance renders with the
     * same value.
     */
    public final int changed;

    /**
     * The argument order is reversed relative to the fields: new PreviewFactory(0, 5) gives
     * changed 0 and kind 5, the featured podcast preview.
     */
    public PreviewFactory(int i, int i2) {
        this.kind = i2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Number) obj2).intValue();
                // Passes changed unmodified and returns whatever the helper returns.
                return LiskovEmptyStateKt.previewWithoutAction((Composer) obj, this.changed);
            case 1:
                ((Number) obj2).intValue();
                // OR-ing in 1 before updateChangedFlags forces bit 0 on: changed 0 becomes 1, and
                // 6 becomes 7.
                ChaptersListKt.ChaptersListPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                ((Number) obj2).intValue();
                return VideoPlayerComposables.preview((Composer) obj, this.changed);
            case 3:
                ((Number) obj2).intValue();
                return GameErrorKt.previewGenericError((Composer) obj, this.changed);
            case 4:
                ((Number) obj2).intValue();
                return GameErrorKt.previewNetworkError((Composer) obj, this.changed);
            case 5:
                ((Number) obj2).intValue();
                return FeaturedPodcast.preview((Composer) obj, this.changed);
            case 6:
                ((Number) obj2).intValue();
                return GameTopAppBarKt.previewTopAppBar((Composer) obj, this.changed);
            case 7:
                ((Number) obj2).intValue();
                return VersionUpdateScreens.VersionUpdateErrorPreviewContent((Composer) obj, this.changed);
            case 8:
                ((Number) obj2).intValue();
                return VersionUpdateComposables.previewContent((Composer) obj, this.changed);
            case 9:
                ((Number) obj2).intValue();
                return ErrorMessages.genericErrorContent((Composer) obj, this.changed);
            case 10:
                ((Number) obj2).intValue();
                return ErrorMessages.noInternetErrorContent((Composer) obj, this.changed);
            case 11:
                ((Number) obj2).intValue();
                // The generic and no-internet error view previews follow the same forced-bit
                // pattern as case 1.
                ErrorView.GenericErrorViewPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 12:
                ((Number) obj2).intValue();
                ErrorView.NoInternetErrorViewPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 13:
                ((Number) obj2).intValue();
                // Cases 13 and 14 make the identical call, so both kinds render the same auto-play
                // host.
                AutoPlayScopeKt.BindVideoAutoPlayHost((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 14:
                ((Number) obj2).intValue();
                AutoPlayScopeKt.BindVideoAutoPlayHost((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 15:
                ((Number) obj2).intValue();
                EmptySearchResultsKt.EmptySearchResultsPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 16:
                ((Number) obj2).intValue();
                // Kinds 16-19 cover the explore screen's generic error, network error, loading and
                // disabled empty states.
                return ExploreScreenKt.previewEmptyErrorGenericContent((Composer) obj, this.changed);
            case 17:
                ((Number) obj2).intValue();
                return ExploreScreenKt.previewEmptyErrorNetworkContent((Composer) obj, this.changed);
            case 18:
                ((Number) obj2).intValue();
                return ExploreScreenKt.previewEmptyLoadingContent((Composer) obj, this.changed);
            case 19:
                ((Number) obj2).intValue();
                return ExploreScreenKt.previewEmptyDisabledContent((Composer) obj, this.changed);
            case 20:
                ((Number) obj2).intValue();
                // Onboarding shell preview, again with bit 0 of changed forced on.
                AuthTokenExchangeEntryPoint.PreviewOnboardingShellStep1((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 21:
                ((Number) obj2).intValue();
                PaywallEditorBottomSheetKt.PaywallEditorBottomSheetPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 22:
                ((Number) obj2).intValue();
                PaywallEditorBottomSheetKt.ErrorBottomSheetPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 23:
                ((Number) obj2).intValue();
                // Returns the helper's own result, like the other cases that pass changed
                // unmodified.
                return PaywallEditorDebugContentKt.errorPreviewContent((Composer) obj, this.changed);
            case 24:
                ((Number) obj2).intValue();
                return FeaturedVideoComponents.preview((Composer) obj, this.changed);
            case 25:
                ((Number) obj2).intValue();
                // Kinds 25 and 26 preview the playback controller with and without a scrub bar.
                VideoPlaybackControllerKt.VideoPlaybackControllerWithScrubBarPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 26:
                ((Number) obj2).intValue();
                VideoPlaybackControllerKt.VideoPlaybackControllerPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 27:
                ((Number) obj2).intValue();
                VerticalVideoPlayerErrorKt.VerticalVideoPlayerErrorPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 28:
                ((Number) obj2).intValue();
                VerticalVideoPlayerScreenKt.VerticalVideoPlayerScreenPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                // Default branch: any kind outside 0-28, including negative values, lands here.
                VerticalVideoScreenKt.VerticalVideoScreenPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
