/*
 * Bundles a Function0 callback, a Modifier and two Compose flag masks into one Function2 taking a
 * Composer and an int, so that eighteen different composables can be invoked again from the same
 * class. The index fixed at construction selects the target on each call. The two constructors
 * differ only in whether the Function0 or the Modifier comes first, and they fill identical
 * fields. So the order used at a call site has no effect on which argument a target receives; only
 * the switch case decides that. Direct calls return Unit, while helper calls return whatever the
 * helper returns.
 */
package app.debug.iaps;

import dralaria.DralaRiaMenuScreenKt;

import airship.debug.AirshipDebugScreenKt;

import ai_summary.AiSummaryContentKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import auth.debug.AuthDebugScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.bookmark.compose.BookmarksContentWithPullRefreshKt;
import app.bookmark.compose.BookmarkScreenKt;

import ui.compose.button.WatchCtaButtonKt;
import ui.compose.button.ShowChaptersButtonKt;
import ui.compose.button.MenuButtonKt;

import holders.DaoHolderE;

import newsletters.NewslettersEmptyStateKt;

import app.lambdas2.FilterRow;

import app.preference.compose.PreferenceHeaderKt;

import app.qna.QnaEntryBannerKt;

import androidx.compose.ui.Modifier;

import app.version.compose.VersionUpdateScreens;

public final class ComposableScreenLambda implements Function2 {
    public final Function0 callback;
    public final Modifier data;
    /**
     * This mask is passed through unchanged as the last argument of every target.
     */
    public final int defaultFlags;
    public final int index;
    /**
     * This is the caller's changed mask. Direct composable calls set bit 0 on a copy of it before
     * passing it on. Helper calls in cases 4, 5, 6 and 12 and in the default branch receive it
     * exactly as stored.
     */
    public final int changedFlags;

    /**
     * The parameter order is callback, modifier, changed mask, default mask, then index; the index
     * is the last argument, not the first.
     */
    public ComposableScreenLambda(Function0 function0, Modifier modifier2, int i, int i2, int i3) {
        this.index = i3;
        this.callback = function0;
        this.data = modifier2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * This constructor sets the same fields as the one above, with the callback and modifier
     * swapped. Overload resolution picks one by static type, so either order compiles and behaves
     * the same.
     */
    public ComposableScreenLambda(Modifier modifier2, Function0 function0, int i, int i2, int i3) {
        this.index = i3;
        this.data = modifier2;
        this.callback = function0;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (this.index) {
            case 0:
                // OR-ing 1 sets Compose's force bit so the target runs again instead of skipping,
                // and updateChangedFlags adjusts the mask before it is passed on. For example, a
                // stored 0 becomes updateChangedFlags(1).
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                kotlin.jvm.functions.Function0 function0 = this.callback;
                // AuthDebugIapsScreen takes the modifier first and the callback second. Cases 2,
                // 10, 13 and 15 use the same order, and every other case puts the callback first.
                AuthDebugIapsScreenKt.AuthDebugIapsScreen(this.data, function0, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Each direct case builds its updated mask from the final field. Repeated
                // invocations therefore always start from the same changedFlags and never
                // accumulate bits.
                VersionUpdateScreens.VersionUpdateError(this.callback, this.data, composer, updateChangedFlags2, this.defaultFlags);
                return Unit.INSTANCE;
            case 2:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AiSummaryContentKt.AiSummaryTitle(this.data, this.callback, composer, updateChangedFlags3, this.defaultFlags);
                return Unit.INSTANCE;
            case 3:
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                QnaEntryBannerKt.QnaEntryBanner(this.callback, this.data, composer, updateChangedFlags4, this.defaultFlags);
                return Unit.INSTANCE;
            case 4:
                // Cases 4, 5, 6 and 12 and the default branch call helpers with changedFlags
                // without the force bit, and they return the helper's own result instead of Unit.
                return PreferenceHeaderKt.createAccountBannerInfo$lambda$1(this.callback, this.data, composer, this.changedFlags, this.defaultFlags);
            case 5:
                return BookmarkScreenKt.genericErrorContent$lambda$14$lambda$11(this.callback, this.data, composer, this.changedFlags, this.defaultFlags);
            case 6:
                return BookmarkScreenKt.noInternetErrorContent$lambda$14$lambda$10(this.callback, this.data, composer, this.changedFlags, this.defaultFlags);
            case 7:
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BookmarksContentWithPullRefreshKt.BookmarkSyncedCard(this.callback, this.data, composer, updateChangedFlags5, this.defaultFlags);
                return Unit.INSTANCE;
            case 8:
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Cases 8 and 9 differ only in calling MenuButtonCompact rather than MenuButton
                // with identical arguments.
                MenuButtonKt.MenuButtonCompact(this.callback, this.data, composer, updateChangedFlags6, this.defaultFlags);
                return Unit.INSTANCE;
            case 9:
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MenuButtonKt.MenuButton(this.callback, this.data, composer, updateChangedFlags7, this.defaultFlags);
                return Unit.INSTANCE;
            case 10:
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ShowChaptersButtonKt.ShowChaptersButton(this.data, this.callback, composer, updateChangedFlags8, this.defaultFlags);
                return Unit.INSTANCE;
            case 11:
                int updateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                WatchCtaButtonKt.WatchCtaButton(this.callback, this.data, composer, updateChangedFlags9, this.defaultFlags);
                return Unit.INSTANCE;
            case 12:
                return DaoHolderE.render(this.callback, this.data, composer, this.changedFlags, this.defaultFlags);
            case 13:
                int updateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FilterRow.PlayerCompactRoute(this.data, this.callback, composer, updateChangedFlags10, this.defaultFlags);
                return Unit.INSTANCE;
            case 14:
                int updateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                NewslettersEmptyStateKt.NewslettersEmptyState(this.callback, this.data, composer, updateChangedFlags11, this.defaultFlags);
                return Unit.INSTANCE;
            case 15:
                int updateChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AirshipDebugScreenKt.AirshipDebugScreenRoute(this.data, this.callback, composer, updateChangedFlags12, this.defaultFlags);
                return Unit.INSTANCE;
            case 16:
                int updateChangedFlags13 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DralaRiaMenuScreenKt.DralaRiaMenuScreen(this.callback, this.data, composer, updateChangedFlags13, this.defaultFlags);
                return Unit.INSTANCE;
            default:
                // Every index outside 0 to 16 reaches this branch, so no index is ever rejected.
                return AuthDebugScreenKt.invokeViewIaps$lambda$5$lambda$3$lambda$2(this.callback, this.data, composer, this.changedFlags, this.defaultFlags);
        }
    }
}
