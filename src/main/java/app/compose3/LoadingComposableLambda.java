/*
 * Re-invokes one of many composables with a stored modifier and set of flags, chosen by an integer
 * selector, so that it can be handed to a restart scope as the lambda to run again on
 * recomposition. The constructor captures the modifier, the changed and default bit sets, and the
 * selector. invoke takes the Composer as its first argument and routes it through the switch.
 * VersionUpdateLoading in this document registers an instance with selector 0, so a recomposition
 * calls back into it with the flags it first received.
 */
package app.compose3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ads.demo.SimpleBannerAdScreenKt;
import ads.demo.SimpleWeeklyAdScreenKt;

import app.ads.WeeklyAdLoaderKt;

import ads.demo.launch.DesignPreviewsScreenKt;

import search.compose.EmptyStateKt;

import games.compose.GameLoadingScreen;

import ads.compose.WeeklyInterstitialLoaderKt;

import app.loading.LoadingIndicatorKt;

import app.composables.MenuShimmerKt;

import settings.privacy.compose.PrivacyDeleteAccountScreenKt;

import app.qna.QnaSectionKt;

import remoteconfig.RemoteConfigScreenKt;

import app.player.debug.VideoPlayerDebugScreenKt;

import app.videohome.VideoHomeScreenKt;

import webview.compose.GameTopAppBarComposer;

import app.insider2.CymeDexScreenKt;
import app.insider2.InsiderIntroHeaderKt;

import app.home3.HomeScreenKt;

import app.player2.InsiderVideoPlayerKt;

import bookmark.compose.BookmarkListShimmerKt;
import bookmark.compose.BookmarkScreenKt;

import app.buildqueue.BuildQueueScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.weekly.WeeklyScreenLoadingKt;

import androidx.compose.ui.Modifier;

public final class LoadingComposableLambda implements Function2 {
    /**
     * Selects the target in invoke. Each value from 0 to 28 names one composable, and any other
     * value, negative or larger, falls to the default branch.
     */
    public final int variant;
    public final Modifier modifier;
    /**
     * The changed bit set of the original call, stored as received and adjusted only when invoke
     * runs.
     */
    public final int changed;
    /**
     * The default bit set of the original call, passed on unchanged so a target that used a
     * parameter default does so again. In VersionUpdateLoading, bit 0 means that
     * Modifier.Companion is used.
     */
    public final int defaults;

    /**
     * The argument order differs from the field order because the selector comes last, so new
     * LoadingComposableLambda(m, i, i2, 0) stores 0 as variant.
     */
    public LoadingComposableLambda(Modifier modifier2, int changed, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier2;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Selector numbers are bound to the places that build instances, such as 0 in
        // VersionUpdateLoading, so renumbering a case changes what those restarts redraw.
        switch (this.variant) {
            case 0:
                // Bit 0 is set before the flags go to updateChangedFlags. In VersionUpdateLoading
                // that bit reaches shouldExecute as its second argument, and flags arriving as 1
                // give i4 of 3 or 5, so (i4 & 3) != 2 holds and the body runs again.
                VersionUpdateLoadingKt.VersionUpdateLoading(this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 1:
                GameLoadingScreen.GameLoading(this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 2:
                SimpleBannerAdScreenKt.SimpleBannerAdScreen(this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 3:
                SimpleWeeklyAdScreenKt.SimpleWeeklyAdScreen(this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 4:
                DesignPreviewsScreenKt.DesignPreviewsRoute(this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 5:
                MenuShimmerKt.MenuShimmer(this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 6:
                RemoteConfigScreenKt.RemoteConfigScreenRoute(this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 7:
                VideoHomeScreenKt.LoadingState(this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 8:
                EmptyStateKt.EmptyState(this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 9:
                CymeDexScreenKt.InsiderSectionHeader(this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 10:
                InsiderIntroHeaderKt.InsiderIntroHeader(this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 11:
                // Cases 11, 14, 15, 21 and 26 pass the stored changed value untouched and return
                // the helper's own result instead of Unit. recomposeVersionUpdateLoadingPreview in
                // this document has that shape and applies updateChangedFlags(i | 1) itself.
                return HomeScreenKt.showLoadingState(this.modifier, (Composer) obj, this.changed, this.defaults);
            case 12:
                InsiderVideoPlayerKt.PlayerLoading(this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 13:
                WeeklyAdLoaderKt.WeeklyAdLoader(this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 14:
                return VideoPlayerDebugScreenKt.invokeLoadingState(this.modifier, (Composer) obj, this.changed, this.defaults);
            case 15:
                return QnaSectionKt.recomposeLoadingState(this.modifier, (Composer) obj, this.changed, this.defaults);
            case 16:
                BookmarkListShimmerKt.BookmarkListShimmer(this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 17:
                BookmarkScreenKt.LoadingState(this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 18:
                BookmarkScreenKt.BookmarkEmptyState(this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 19:
                BookmarkScreenKt.BookmarkScreenHeader(this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 20:
                BookmarkScreenKt.LoadingFooter(this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 21:
                return BuildQueueScreenKt.renderDescriptionText(this.modifier, (Composer) obj, this.changed, this.defaults);
            case 22:
                WeeklyInterstitialLoaderKt.WeeklyInterstitialLoader(this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 23:
                LoadingIndicatorKt.MediumLoadingIndicator(this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 24:
                LoadingIndicatorKt.SmallLoadingIndicator(this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 25:
                GameTopAppBarComposer.GeneralWebViewLoading(this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 26:
                return PrivacyDeleteAccountScreenKt.showLoadingState(this.modifier, (Composer) obj, this.changed, this.defaults);
            case 27:
                WeeklyScreenLoadingKt.WeeklyArticlesShimmer(this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 28:
                WeeklyScreenLoadingKt.EditionCoverPortraitLoading(this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                // Catches every selector outside 0 to 28, so an out-of-range value draws the
                // weekly article section loading instead of failing.
                WeeklyScreenLoadingKt.WeeklyArticleSectionLoading(this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
