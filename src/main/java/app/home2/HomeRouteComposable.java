/*
 * Restart lambda for the HomeRoute composable. It captures every argument of one HomeRoute call,
 * including its three flag words. When Compose invokes it with a composer, it calls
 * HomeScreenKt.HomeRoute_ZGLY15g again with the same values. The view models, callbacks, content
 * slots and modifier pass through untouched; only the flag words are recomputed before the call.
 */
package app.home2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.home.tabs.HomeTabsViewModel;
import app.navigation3.NavigationBarViewModel;
import app.player.ui2.AudioPlayerViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Implements Function2 so it can receive the (composer, changed) pair; invoke always returns Unit.
 */
public final class HomeRouteComposable implements Function2 {
    /**
     * $changed, $default and $changed1 are fixed at construction and reused on every restart, so
     * each re-invocation starts from the flags of the original call.
     */
    public final int $changed;
    public final int $changed1;
    public final Function1 onTabSelected;
    public final Function3 tabContent;
    public final Function1 onItemClick;
    public final Function2 onSearch;
    public final Function2 onRefresh;
    public final Function1 onPageChange;
    public final Function2 onAction;
    public final Function1 onBack;
    public final Function0 onRetry;
    public final Function3 content;
    public final rm.t modifier;
    public final Function3 bottomBar;
    public final Function1 onClose;
    public final int chapterIndex;
    public final int $default;
    public final HomeViewModel homeViewModel;
    public final HomeTabsViewModel homeTabsViewModel;
    public final NavigationBarViewModel navigationBarViewModel;
    public final AudioPlayerViewModel audioPlayerViewModel;

    /**
     * The three trailing ints are stored in $changed, $default and $changed1, in that order,
     * whatever the other fields' layout.
     */
    public HomeRouteComposable(int chapterIndex, HomeViewModel homeViewModel, HomeTabsViewModel homeTabsViewModel,
                        NavigationBarViewModel navigationBarViewModel, AudioPlayerViewModel audioPlayerViewModel,
                        Function1 onTabSelected, Function3 tabContent, Function1 onItemClick, Function2 onSearch,
                        Function2 onRefresh, Function1 onPageChange, Function2 onAction, Function1 onBack,
                        Function0 onRetry, Function3 content, rm.t modifier, Function3 bottomBar,
                        Function1 onClose, int changed, int defaultFlags, int changed1) {
        this.chapterIndex = chapterIndex;
        this.homeViewModel = homeViewModel;
        this.homeTabsViewModel = homeTabsViewModel;
        this.navigationBarViewModel = navigationBarViewModel;
        this.audioPlayerViewModel = audioPlayerViewModel;
        this.onTabSelected = onTabSelected;
        this.tabContent = tabContent;
        this.onItemClick = onItemClick;
        this.onSearch = onSearch;
        this.onRefresh = onRefresh;
        this.onPageChange = onPageChange;
        this.onAction = onAction;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.content = content;
        this.modifier = modifier;
        this.bottomBar = bottomBar;
        this.onClose = onClose;
        this.$changed = changed;
        this.$default = defaultFlags;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Setting bit 0 before updateChangedFlags marks the restarted call through the low bit,
        // the same bit the composables read with changed & 1. For example, $changed = 6 becomes
        // updateChangedFlags(7).
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        // The value stored as $default also goes through updateChangedFlags and is passed as the
        // second flags word, while $changed1 follows unchanged as the last argument.
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$default);
        HomeScreenKt.HomeRoute_ZGLY15g(this.chapterIndex, this.homeViewModel, this.homeTabsViewModel,
                this.navigationBarViewModel, this.audioPlayerViewModel, this.onTabSelected,
                this.tabContent, this.onItemClick, this.onSearch, this.onRefresh, this.onPageChange,
                this.onAction, this.onBack, this.onRetry, this.content, this.modifier, this.bottomBar,
                this.onClose, composer, changed, changed1, this.$changed1);
        return Unit.INSTANCE;
    }
}
