/*
 * Restart lambda for the HomeRoute_ZGLY15g composable. The constructor captures every argument of
 * one call, and invoke replays that call with a Composer when Compose re-runs the scope. The int
 * second argument is read and dropped. Three masks travel with the call: changed gets bit 1 set
 * before updateChangedFlags, changed1 goes through updateChangedFlags unchanged, and defaults is
 * passed as it is.
 */
package app.home3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.dispatch19.HomeNavViewModel;
import app.home.tabs.HomeTabViewModel;
import app.player.ui.PlayerViewModel;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class HomeRouteLambda implements Function2 {
    /**
     * Passed as the first argument of HomeRoute_ZGLY15g, with no checks here.
     */
    public final int mode;
    public final HomeViewModel viewModel;
    public final HomeTabViewModel homeTabViewModel;
    public final HomeNavViewModel homeNavViewModel;
    public final PlayerViewModel playerViewModel;
    public final Function1 firstCallback;
    /**
     * Three-argument content slot, forwarded to the composable as it is.
     */
    public final Function3 firstContent;
    public final Function1 secondCallback;
    public final Function2 firstHandler;
    public final Function2 secondHandler;
    public final Function1 thirdCallback;
    public final Function2 thirdHandler;
    public final Function1 fourthCallback;
    public final Function0 action;
    public final Function3 secondContent;
    public final Modifier modifier;
    public final Function3 thirdContent;
    public final Function1 fifthCallback;
    /**
     * First change mask. Only this one gets bit 1 set on replay.
     */
    public final int changed;
    /**
     * Second change mask, run through updateChangedFlags without the extra bit.
     */
    public final int changed1;
    /**
     * Default-argument mask, forwarded unchanged.
     */
    public final int defaults;

    /**
     * Parameters are stored in the same order that invoke passes them.
     */
    public HomeRouteLambda(int mode, HomeViewModel viewModel, HomeTabViewModel homeTabViewModel, HomeNavViewModel homeNavViewModel, PlayerViewModel playerViewModel, Function1 firstCallback, Function3 firstContent, Function1 secondCallback, Function2 firstHandler, Function2 secondHandler, Function1 thirdCallback, Function2 thirdHandler, Function1 fourthCallback, Function0 action, Function3 secondContent, Modifier modifier, Function3 thirdContent, Function1 fifthCallback, int changed, int changed1, int defaults) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.homeTabViewModel = homeTabViewModel;
        this.homeNavViewModel = homeNavViewModel;
        this.playerViewModel = playerViewModel;
        this.firstCallback = firstCallback;
        this.firstContent = firstContent;
        this.secondCallback = secondCallback;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.thirdCallback = thirdCallback;
        this.thirdHandler = thirdHandler;
        this.fourthCallback = fourthCallback;
        this.action = action;
        this.secondContent = secondContent;
        this.modifier = modifier;
        this.thirdContent = thirdContent;
        this.fifthCallback = fifthCallback;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // The order must match HomeRoute_ZGLY15g's signature exactly. Several slots share a type,
        // so swapping two Function1 or Function2 values still compiles but passes the wrong
        // callback.
        HomeScreenKt.HomeRoute_ZGLY15g(this.mode, this.viewModel, this.homeTabViewModel, this.homeNavViewModel, this.playerViewModel, this.firstCallback, this.firstContent, this.secondCallback, this.firstHandler, this.secondHandler, this.thirdCallback, this.thirdHandler, this.fourthCallback, this.action, this.secondContent, this.modifier, this.thirdContent, this.fifthCallback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
