/*
 * Dispatches to one of thirty preview or state composables chosen by variant, passing each the
 * composer from the first invocation argument. Cases follow two patterns. Some pass changed
 * unchanged and return whatever the helper returns. Others call the helper for its effect with
 * updateChangedFlags(changed | 1) and return Unit.INSTANCE themselves. The second invocation
 * argument is only unboxed or checked, never used, so the stored changed always wins over it.
 */
package search.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.player.ui.DefaultMenuGroupsState;

import app.player.ui.InsiderVideoPlayerKt;

import app.torlalia.compose2.ManageNotificationAuthBottomSheetKt;

import app.torlalia.compose2.TorlaLiaScreenRouteKt;

import app.player.ui2.PlayerScreenKt;

import app.video.insider.ArticleCardFlyTitleKt;

import banner.BannerAlertKt;

import banner.BannerInfoKt;

import core.ui.icon.DaoHolderF;

import cymedex.DefaultSearchState;

import cymedex.CymeDexScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewRenderer implements Function2 {
    /**
     * Values 0 to 28 have their own cases; anything else, including 29 and negative numbers, runs
     * the empty player-state preview.
     */
    public final int variant;
    public final int changed;

    /**
     * Arguments are in the opposite order to the fields: the first becomes changed and the second
     * variant, so new PreviewRenderer(0, 5) runs the no-network error state with changed 0.
     */
    public PreviewRenderer(int i, int i2) {
        this.variant = i2;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        // Both casts happen before the switch, so a wrong type fails whatever the variant; a null
        // second argument passes the cast but throws when the chosen case unboxes or checks it.
        Integer num = (Integer) obj2;
        int i2 = this.changed;
        switch (i) {
            case 0:
                // Helpers in this pattern get the raw changed value, and their own return value
                // goes straight back to the caller.
                num.getClass();
                return VerticalVideoCardWithSnippetKt.updateVerticalVideoCardWithSnippetPreview(composer, i2);
            case 1:
                num.getClass();
                return InsiderVideoPlayerKt.EndedPreview(composer, i2);
            case 2:
                num.getClass();
                return InsiderVideoPlayerKt.ErrorPreview(composer, i2);
            case 3:
                num.intValue();
                // Bit 0 is set before normalising, so changed 0 becomes 1 and 6 becomes 7; the
                // first VideoPlayerControls argument is always null here.
                DefaultMenuGroupsState.VideoPlayerControls(null, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 4:
                num.intValue();
                CymeDexScreenKt.InsiderErrorStatGeneric(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 5:
                num.intValue();
                CymeDexScreenKt.InsiderErrorStateNoNetwork(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 6:
                num.intValue();
                CymeDexScreenKt.CymeDexScreenLoadingPreview(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 7:
                num.intValue();
                CymeDexScreenKt.InsiderLoadingState(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 8:
                num.intValue();
                DefaultSearchState.InsiderIntroHeaderPreview(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 9:
                num.getClass();
                // Named in full because no import covers this class.
                return bannerads.BannerAdComponents.previewBannerAd(composer, i2);
            case 10:
                num.intValue();
                ManageNotificationAuthBottomSheetKt.ManageNotificationAuthBottomSheetContentPreview(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 11:
                num.getClass();
                // Cases 11 to 13 share one route helper class and differ only in which page
                // preview they return.
                return TorlaLiaScreenRouteKt.previewGenericErrorPage(composer, i2);
            case 12:
                num.getClass();
                return TorlaLiaScreenRouteKt.previewNetworkErrorPage(composer, i2);
            case 13:
                num.getClass();
                return TorlaLiaScreenRouteKt.previewLoadingPage(composer, i2);
            case 14:
                num.intValue();
                ArticleCardFlyTitleKt.CompactVideoPlayerControlsTrailerPreview(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 15:
                num.intValue();
                ArticleCardFlyTitleKt.CompactVideoPlayerControlsPreview(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 16:
                num.getClass();
                return BannerAlertKt.previewBannerAlertEntry(composer, i2);
            case 17:
                num.getClass();
                return BannerInfoKt.PreviewBannerAlertEntry(composer, i2);
            case 18:
                num.intValue();
                // Cases 18 to 27 use the DaoHolderF imported from core.ui.icon; case 28 spells out
                // app.player.ui2.DaoHolderF because that simple name is already taken by the
                // import.
                DaoHolderF.DownloadCompletedSecondaryIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 19:
                num.intValue();
                DaoHolderF.DownloadErrorSecondaryIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 20:
                num.intValue();
                DaoHolderF.DownloadingIndeterminateSecondaryIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 21:
                num.intValue();
                DaoHolderF.DownloadingPrimaryIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 22:
                num.intValue();
                DaoHolderF.DefaultDownloadSecondaryIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 23:
                num.intValue();
                DaoHolderF.DownloadErrorPrimaryIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 24:
                num.intValue();
                DaoHolderF.DefaultDownloadPrimaryIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 25:
                num.intValue();
                DaoHolderF.DownloadingSecondaryIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 26:
                num.intValue();
                DaoHolderF.DownloadCompletedPrimaryIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 27:
                num.intValue();
                DaoHolderF.DownloadingIndeterminatePrimaryIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 28:
                num.intValue();
                app.player.ui2.DaoHolderF.PlayerFixedQueueBottomSheetPreview(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            default:
                num.intValue();
                // Reached for every variant not listed above, so a mistyped variant renders this
                // preview instead of failing.
                PlayerScreenKt.PlayerScreenEmptyStatePreview(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
        }
    }
}
