/*
 * Restarts one of many composables that share the same shape (title, click callback, modifier,
 * changed flags, default flags) by acting as a two-argument function of a Composer and an int. The
 * kind number chosen at construction picks the target in invoke. The captured values are exactly
 * the arguments of the first call, so a recomposition re-renders the same content. The four
 * constructors differ only in parameter order and in whether kind is passed in, which lets each
 * call site capture arguments in the order its composable declares them.
 */
package app.articles.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import persistence.DaoHolderE;
import app.player.composables.PlaceholderSlot;
import app.player.composables.PlayerQueueEmptyStateKt;
import app.player.ui2.PlayerScreenKt;
import app.podcasts.ui2.SinglePagePodcastDetailWithSeasonTabScreenKt;
import app.splash.SplashScreenKt;
import app.ui.bottomsheet.DeleteActionBottomSheetKt;
import app.home3.DownloadOptionsContent;
import app.webview.compose.GeneralWebViewTopAppBarKt;
import calvera.CalveRaRouteKt;
import ui.compose.button.AiIconButtonKt;
import buttons.JumpToLiveButtonPreviews;
import ui.compose.button.UpgradeButtons;
import ui.demos.DemoTopAppBarKt;

import androidx.compose.ui.Modifier;

public final class WrappedComposable implements Function2 {
    // Selects which composable invoke restarts
    public final int kind;
    public final Function0 onClick;
    public final Modifier modifier;
    public final String title;
    /**
     * changed holds the first call's changed flags and changed1 its default flags, and both are
     * replayed on every restart.
     */
    public final int changed;
    public final int changed1;

    public WrappedComposable(Function0 onClick, String title, Modifier modifier, int changed, int changed1, int i) {
        this.kind = i;
        this.onClick = onClick;
        this.title = title;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    public WrappedComposable(String str, Function0 function0, Modifier modifier, int i, int i2, int i3) {
        this.kind = i3;
        this.title = str;
        this.onClick = function0;
        this.modifier = modifier;
        this.changed = i;
        this.changed1 = i2;
    }

    public WrappedComposable(Function0 function0, Modifier modifier, String str, int i, int i2, int i3) {
        this.kind = i3;
        this.onClick = function0;
        this.modifier = modifier;
        this.title = str;
        this.changed = i;
        this.changed1 = i2;
    }

    /**
     * This constructor fixes kind to 3, which invoke routes to DeleteModalContent.
     */
    public WrappedComposable(Modifier modifier, String str, Function0 function0, int i, int i2) {
        this.kind = 3;
        this.modifier = modifier;
        this.title = str;
        this.onClick = function0;
        this.changed = i;
        this.changed1 = i2;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) arg1;
                int iIntValue = ((Integer) arg2).intValue();
                String str = title;
                Function0 function0 = onClick;
                Modifier modifier1 = modifier;
                // ORing 1 sets the force bit, so the restarted call runs its body instead of
                // skipping it. updateChangedFlags then adapts the remaining bits for a restart,
                // and the default flags are passed through untouched.
                int upToLength = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ContentFeedState.ImageViewer(str, function0, modifier1, (Composer) arg1, upToLength, changed1);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) arg1;
                int iIntValue2 = ((Integer) arg2).intValue();
                Modifier modifier2 = modifier;
                // Cases that return the callee's value pass changed through unmodified, so the
                // target receives the flags exactly as captured.
                return PlayerScreenKt.PlayerQueueEmptyState(title, onClick, modifier2, (Composer) arg1, changed, changed1);
            case 2:
                Composer composer3 = (Composer) arg1;
                int iIntValue3 = ((Integer) arg2).intValue();
                String str2 = title;
                Function0 function02 = onClick;
                Modifier modifier3 = modifier;
                return PlayerScreenKt.headerQueueActionTextButton(str2, function02, modifier3, (Composer) arg1, changed, changed1);
            case 3:
                Composer composer4 = (Composer) arg1;
                int iIntValue4 = ((Integer) arg2).intValue();
                Modifier modifier4 = modifier;
                String str3 = title;
                Function0 function03 = onClick;
                // This case uses the same forced-restart pattern as case 0 but passes the modifier
                // first. The callee's result is dropped and Unit is returned, because Function2
                // must return an Object.
                DeleteActionBottomSheetKt.DeleteModalContent(modifier4, str3, function03, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed1);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) arg1;
                int iIntValue5 = ((Integer) arg2).intValue();
                Function0 function04 = onClick;
                Modifier modifier5 = modifier;
                // Here the click callback comes first and the title last, which matches the
                // Function0, Modifier, String constructor.
                AiIconButtonKt.AiIconButton(function04, modifier5, title, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed1);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) arg1;
                int iIntValue6 = ((Integer) arg2).intValue();
                String str4 = title;
                Function0 function05 = onClick;
                Modifier modifier6 = modifier;
                JumpToLiveButtonPreviews.JumpToLiveButton(str4, function05, modifier6, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed1);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) arg1;
                int iIntValue7 = ((Integer) arg2).intValue();
                Function0 function06 = onClick;
                Modifier modifier7 = modifier;
                // Case 6 uses the same argument order and forced restart as case 4.
                UpgradeButtons.UpgradeButton(function06, modifier7, title, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed1);
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) arg1;
                int iIntValue8 = ((Integer) arg2).intValue();
                Modifier modifier8 = modifier;
                // Like cases 1 and 2, this case forwards the raw flags and returns whatever
                // renderItem returns.
                return DaoHolderE.renderItem(title, onClick, modifier8, (Composer) arg1, changed, changed1);
            case 8:
                Composer composer9 = (Composer) arg1;
                int iIntValue9 = ((Integer) arg2).intValue();
                String str5 = title;
                Function0 function07 = onClick;
                Modifier modifier9 = modifier;
                GeneralWebViewTopAppBarKt.GeneralWebViewTopAppBar(str5, function07, modifier9, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed1);
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) arg1;
                int iIntValue10 = ((Integer) arg2).intValue();
                // Cases 9 and 10 capture the same kind of arguments, so only kind decides which
                // download option renders.
                return DownloadOptionsContent.primaryOption(title, onClick, modifier, (Composer) arg1, changed, changed1);
            case 10:
                Composer composer11 = (Composer) arg1;
                int iIntValue11 = ((Integer) arg2).intValue();
                return DownloadOptionsContent.secondaryOption(title, onClick, modifier, (Composer) arg1, changed, changed1);
            case 11:
                Composer composer12 = (Composer) arg1;
                int iIntValue12 = ((Integer) arg2).intValue();
                Function0 function08 = onClick;
                String str6 = title;
                Modifier modifier10 = modifier;
                // This target shares its name with the one in case 1 but is a different function
                // that takes the click callback first, so kind must match the constructor that was
                // used.
                PlayerQueueEmptyStateKt.PlayerQueueEmptyState(function08, str6, modifier10, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed1);
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) arg1;
                int iIntValue13 = ((Integer) arg2).intValue();
                PlaceholderSlot.HeaderQueueActionTextButton(title, onClick, modifier, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed1);
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) arg1;
                int iIntValue14 = ((Integer) arg2).intValue();
                DemoTopAppBarKt.DemoTopAppBar(title, onClick, modifier, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed1);
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) arg1;
                int iIntValue15 = ((Integer) arg2).intValue();
                // Cases 12 to 15 all take title, click callback and modifier in that order, and
                // all force the restart.
                SplashScreenKt.SplashScreen(title, onClick, modifier, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed1);
                return Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) arg1;
                int iIntValue16 = ((Integer) arg2).intValue();
                CalveRaRouteKt.CalveRaScreenRoute(title, onClick, modifier, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed1);
                return Unit.INSTANCE;
            default:
                Composer composer17 = (Composer) arg1;
                int iIntValue17 = ((Integer) arg2).intValue();
                Modifier modifier11 = modifier;
                // Fallback for every kind outside 0 to 15; like case 1, it forwards the raw flags
                // and returns the callee's result.
                return SinglePagePodcastDetailWithSeasonTabScreenKt.invokePodcastTitleBar(title, onClick, modifier11, (Composer) arg1, changed, changed1);
        }
    }
}
