/*
 * Calls one of 30 composables, chosen by kind, as a Kotlin two-argument function taking a Composer
 * and a changed value. Branch 0 calls VideoAutoPlayKt.BindVideoAutoPlayHost, and the others call
 * preview functions from several packages. Each branch has one of two shapes. In the first, the
 * composable gets updateChangedFlags(flags | 1) and Unit is returned. In the second, flags goes
 * unmodified to a helper and the helper's return value becomes the result. Both fields are fixed
 * at construction, so a given runner makes the same call on every invocation.
 */
package autoplay;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ad.preview.AdPreviews;

import app.composables.MenuShimmerKt;
import app.designsystem.preview.LiskovRadioButtonKt;
import app.explore.screen.EmptySearchResultsKt;
import app.explore.screen.ExploreScreenKt;
import app.home2.WatchNextScreenKt;
import app.paywall.shell.InsiderUpgradeShellKt;
import app.paywall.upgrade.PaywallUpgradeScreenKt;
import app.ui.badge.LiskovBadgeKt;

import designsystem.icon.AddCircleIconKt;
import designsystem.icon.AiIconKt;
import designsystem.icon.ArticlesAudioIconKt;
import designsystem.icon.BackIcons;
import designsystem.icon.BookmarkIconsKt;
import designsystem.icon.CalendarIcons;

import gifting.GiftingBottomSheets;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import remoteconfig.RemoteConfigScreenKt;

public final class PreviewRunner implements Function2 {
    /**
     * Selects the branch. Values 0 through 28 each have their own case; 29, negatives and anything
     * larger take the default branch.
     */
    public final int kind;
    /**
     * Flag bits captured once and fed to every branch, either raw or after the | 1 step.
     */
    public final int flags;

    /**
     * Takes flags first and kind second, so swapping the arguments picks a different branch and
     * passes different flags.
     */
    public PreviewRunner(int flags, int kind) {
        this.kind = kind;
        this.flags = flags;
    }

    /**
     * composerArg must be a Composer and changedArg an Integer, or the casts throw
     * ClassCastException before any composable runs.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {

        switch (this.kind) {
            // First shape: bit 0 is set on flags before updateChangedFlags. For flags 0, the
            // composable receives the result for 1.
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                VideoAutoPlayKt.BindVideoAutoPlayHost(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            // Same first shape as branch 0, calling the empty search results preview.
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                EmptySearchResultsKt.EmptySearchResultsPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            // Second shape starts here. Flags skips the | 1 and updateChangedFlags step, and the
            // helper's own return value is returned instead of Unit.
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                return ExploreScreenKt.updatePreviewEmptyErrorGeneric(composer, flags);
            }
            // Branches 3, 4 and 5 repeat the second shape, each with a different ExploreScreenKt
            // helper.
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                return ExploreScreenKt.updatePreviewEmptyErrorNetwork(composer, flags);
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                return ExploreScreenKt.updatePreviewEmptyLoading(composer, flags);
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                return ExploreScreenKt.updatePreviewEmptyDisabled(composer, flags);
            }
            // Back to the first shape, for the onboarding shell preview.
            case 6: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                InsiderUpgradeShellKt.PreviewOnboardingShellStep1(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            // Branches 7 through 9 use the second shape with three PaywallUpgradeScreenKt helpers,
            // each returning its own result.
            case 7: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                return PaywallUpgradeScreenKt.invokeConnectionErrorScreenPreview(composer, flags);
            }
            case 8: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                return PaywallUpgradeScreenKt.invokeGenericErrorScreenPreview(composer, flags);
            }
            case 9: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                return PaywallUpgradeScreenKt.invokeLoadingScreenPreview(composer, flags);
            }
            // First shape again, for the primary radio button preview.
            case 10: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                LiskovRadioButtonKt.LiskovRadioButtonPrimaryPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            // Branches 11 through 13 each call a different LiskovBadgeKt preview in the first
            // shape.
            case 11: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                LiskovBadgeKt.LiskovBadgeWithTextAndImageNoOutlinePreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                LiskovBadgeKt.LiskovBadgeNoOutlinePreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                LiskovBadgeKt.LiskovBadgePreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            // Branches 14 and 15 call the two AdPreviews banner functions in the first shape.
            case 14: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                AdPreviews.Component_Weekly_Ad_Banner(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                AdPreviews.Component_Simple_Ad_Banner(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            // First shape, for the menu shimmer preview.
            case 16: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                MenuShimmerKt.MenuShimmerPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            // First shape, for the gifting bottom sheet preview.
            case 17: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                GiftingBottomSheets.GenericBottomSheetPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            // Branches 18 and 19 call two WatchNextScreenKt previews in the first shape.
            case 18: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                WatchNextScreenKt.WatchNextScreenPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 19: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                WatchNextScreenKt.WatchNextScreenAllSizePreviews(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            // Branches 20 and 21 use the second shape with RemoteConfigScreenKt helpers, passing
            // flags unchanged.
            case 20: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                return RemoteConfigScreenKt.showEmptyPreview(composer, flags);
            }
            case 21: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                return RemoteConfigScreenKt.showPreview(composer, flags);
            }
            // Branches 22 and 23 are first-shape icon previews.
            case 22: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                AddCircleIconKt.AddCircleIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 23: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                AiIconKt.AiIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            // The one second-shape branch among the icon calls: the articles audio helper gets
            // flags as is, and its result is returned.
            case 24: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                return ArticlesAudioIconKt.articlesAudioIconPreviewContent(composer, flags);
            }
            // Branches 25 through 28 are first-shape previews for the back, bookmark and calendar
            // icons.
            case 25: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                BackIcons.BackIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 26: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                BookmarkIconsKt.BookmarkRoundedIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 27: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                BookmarkIconsKt.BookmarkFilledIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 28: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                CalendarIcons.CalendarAddRoundedIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            // Reached by kind 29 and by any value outside 0 to 28, so an out-of-range kind calls
            // the calendar month preview instead of failing.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                CalendarIcons.CalendarMonthRoundedIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
