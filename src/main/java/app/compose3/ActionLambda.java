/*
 * Packs a click callback, a Modifier and Compose's changed and default flags into one Function2
 * object. When called with a Composer and an Integer, it invokes one of eighteen targets chosen by
 * the integer kind. The object is built once, and invoke later unpacks its fields and dispatches
 * through a switch. Most branches OR the low bit into the changed flags and pass them through
 * updateChangedFlags before the call. A few branches hand the raw flags to a helper and return
 * that helper's result.
 */
package app.compose3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import bookmark.compose.BookmarkScreenKt;
import bookmark.compose.BookmarksContentWithPullRefresh;

import ui.compose.button.MenuButtonKt;
import ui.compose.button.ShowChaptersButtonKt;
import ui.compose.button.WatchCtaButtonKt;

import app.player.screen.BrasaLixScreenKt;

import downloadsui.ForYouDownloadsHeaderKt;

import foryou.newsletters.compose.NewslettersEmptyStatePreviews;

import airship.debug.AirshipDebugScreenKt;

import auth.debug.AuthDebugScreenKt;

import ui.debug.iaps.AuthDebugIapsScreenKt;

import ads.demo.menu.DralaRiaMenuScreens;

import ai.summary.AiSummaryContentKt;

import torlalia.collections.PreferenceHeaderKt;

import app.qna.QnaEntryBannerComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ActionLambda implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 16 have their own case, and every other value,
     * negatives included, falls to the default menu screen call.
     */
    public final int kind;
    public final Function0 onClick;
    public final Modifier modifier;
    /**
     * Compose changed bitmask captured from the caller. Most branches OR in the low bit before
     * updateChangedFlags, so a value of 6 becomes 7.
     */
    public final int changed;
    /**
     * Bitmask of parameters left at their defaults, forwarded to the target unchanged in every
     * branch.
     */
    public final int defaults;

    /**
     * Takes the callback first. The other constructor takes the Modifier first. The two differ
     * only in argument order and fill the same five fields.
     */
    public ActionLambda(Function0 function0, Modifier modifier2, int changed, int defaults, int kind) {
        this.kind = kind;
        this.onClick = function0;
        this.modifier = modifier2;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ActionLambda(Modifier modifier2, Function0 function0, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier2;
        this.onClick = function0;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * p1 must be a Composer and p2 an Integer, or the casts throw ClassCastException. The
     * Integer's value is never used beyond a null check.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        Integer num = (Integer) p2;
        Function0 function0 = this.onClick;
        Modifier modifier2 = this.modifier;
        int changed = this.changed;
        switch (kind) {
            case 0:
                // The unboxing result is discarded. It only forces a NullPointerException when p2
                // is null.
                num.intValue();
                // Setting the low bit and then calling updateChangedFlags is the step every
                // updating branch repeats before re-entering its composable.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                VersionUpdateErrorKt.VersionUpdateError(function0, modifier2, composer, iUpdateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // AiSummaryTitle takes the Modifier before the callback. Cases 9, 11, 14 and 16
                // use the same order, and the rest take the callback first.
                AiSummaryContentKt.AiSummaryTitle(modifier2, function0, composer, iUpdateChangedFlags2, this.defaults);
                return Unit.INSTANCE;
            case 2:
                // getClass only null-checks p2. This branch passes the raw changed flags and
                // returns whatever the helper returns rather than Unit.
                num.getClass();
                return PreferenceHeaderKt.invokeCreateAccountBannerInfo(function0, modifier2, composer, changed, this.defaults);
            case 3:
                num.intValue();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                QnaEntryBannerComposables.QnaEntryBanner(function0, modifier2, composer, iUpdateChangedFlags3, this.defaults);
                return Unit.INSTANCE;
            case 4:
                num.getClass();
                // Cases 4 and 5 call two helpers in BookmarkScreenKt with identical argument lists
                // and unmodified flags.
                return BookmarkScreenKt.showErrorState(function0, modifier2, composer, changed, this.defaults);
            case 5:
                num.getClass();
                return BookmarkScreenKt.showNoInternetErrorState(function0, modifier2, composer, changed, this.defaults);
            case 6:
                num.intValue();
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                BookmarksContentWithPullRefresh.BookmarkSyncedCard(function0, modifier2, composer, iUpdateChangedFlags4, this.defaults);
                return Unit.INSTANCE;
            case 7:
                num.intValue();
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Cases 7 and 8 choose between MenuButtonCompact and MenuButton with the same
                // arguments.
                MenuButtonKt.MenuButtonCompact(function0, modifier2, composer, iUpdateChangedFlags5, this.defaults);
                return Unit.INSTANCE;
            case 8:
                num.intValue();
                int iUpdateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                MenuButtonKt.MenuButton(function0, modifier2, composer, iUpdateChangedFlags6, this.defaults);
                return Unit.INSTANCE;
            case 9:
                num.intValue();
                int iUpdateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ShowChaptersButtonKt.ShowChaptersButton(modifier2, function0, composer, iUpdateChangedFlags7, this.defaults);
                return Unit.INSTANCE;
            case 10:
                num.intValue();
                int iUpdateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                WatchCtaButtonKt.WatchCtaButton(function0, modifier2, composer, iUpdateChangedFlags8, this.defaults);
                return Unit.INSTANCE;
            case 11:
                num.intValue();
                int iUpdateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                BrasaLixScreenKt.PlayerCompactRoute(modifier2, function0, composer, iUpdateChangedFlags9, this.defaults);
                return Unit.INSTANCE;
            case 12:
                num.getClass();
                return ForYouDownloadsHeaderKt.DeleteAllButton2(function0, modifier2, composer, changed, this.defaults);
            case 13:
                num.intValue();
                int iUpdateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                NewslettersEmptyStatePreviews.NewslettersEmptyState(function0, modifier2, composer, iUpdateChangedFlags10, this.defaults);
                return Unit.INSTANCE;
            case 14:
                num.intValue();
                int iUpdateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                AirshipDebugScreenKt.AirshipDebugScreenRoute(modifier2, function0, composer, iUpdateChangedFlags11, this.defaults);
                return Unit.INSTANCE;
            case 15:
                num.getClass();
                return AuthDebugScreenKt.invokeViewIaps(function0, modifier2, composer, changed, this.defaults);
            case 16:
                num.intValue();
                int iUpdateChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                AuthDebugIapsScreenKt.AuthDebugIapsScreen(modifier2, function0, composer, iUpdateChangedFlags12, this.defaults);
                return Unit.INSTANCE;
            // Reached for kind 17 and any value outside 0 to 16.
            default:
                num.intValue();
                int iUpdateChangedFlags13 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                DralaRiaMenuScreens.DralaRiaMenuScreen(function0, modifier2, composer, iUpdateChangedFlags13, this.defaults);
                return Unit.INSTANCE;
        }
    }
}
