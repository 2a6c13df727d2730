/*
 * Packs the arguments of TabScreenWithViewPagerCompose, or of a NavHost overload taking two
 * Strings, into one Function2 so Compose can rerun the call with a fresh Composer. Each
 * constructor fixes kind, 0 for the tab screen and 1 for NavHost. It stores its arguments in
 * shared Object fields whose meaning depends on kind. invoke() casts the fields back in the same
 * positions, so a constructor and its branch must change together.
 */
package app.home.tabs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.LifecycleOwner;

import app.home3.HomeViewModel;

import app.player.ui.AudioPlayerViewModel;

import flow.ArticleTopicEvents;

import navigation.BackStackDestination;
import navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import modifier.ContentAlignment;
import androidx.compose.ui.Modifier;

import navhost.NavHostContent;

import java.util.List;

public final class TabScreenLambda implements Function2 {
    // Selects which composable invoke() calls.
    public final int kind;
    public final Object owner;
    /**
     * HomeViewModel for kind 0, a String for kind 1.
     */
    public final Object tabs;
    public final Object screenState;
    public final Object navigator;
    public final Object viewModel;
    public final Object items;
    public final Object navController;
    public final Object onTabChanged;
    /**
     * Typed Function1 in both kinds: the ninth argument of the tab screen and the sixth of
     * NavHost.
     */
    public final Function1 onBack;
    public final Object onRetry;
    public final Modifier theme;
    public final int changedFlags;
    public final int changedFlags1;
    public final int flags;

    /**
     * Builds kind 1: tabs and navigator hold Strings, screenState a ContentAlignment, and the
     * remaining Function1 values fill viewModel through onRetry.
     */
    public TabScreenLambda(BackStackDestination owner, String tabs, Modifier theme, ContentAlignment screenState, String navigator, Function1 onBack, Function1 viewModel, Function1 items, Function1 navController, Function1 onTabChanged, Function1 onRetry, int changedFlags, int changedFlags1, int flags) {
        this.kind = 1;
        this.owner = owner;
        this.tabs = tabs;
        this.theme = theme;
        this.screenState = screenState;
        this.navigator = navigator;
        this.onBack = onBack;
        this.viewModel = viewModel;
        this.items = items;
        this.navController = navController;
        this.onTabChanged = onTabChanged;
        this.onRetry = onRetry;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.flags = flags;
    }

    /**
     * Builds kind 0: items holds the List passed as the sixth argument, onTabChanged a Function2
     * and onRetry a Function0.
     */
    public TabScreenLambda(HomeTabViewModel owner, HomeViewModel tabs, AudioPlayerViewModel screenState, ArticleTopicEvents navigator, LifecycleOwner viewModel, List items, NavController navController, Function2 onTabChanged, Function1 onBack, Function0 onRetry, Modifier theme, int changedFlags, int changedFlags1, int flags) {
        this.kind = 0;
        this.owner = owner;
        this.tabs = tabs;
        this.screenState = screenState;
        this.navigator = navigator;
        this.viewModel = viewModel;
        this.items = items;
        this.navController = navController;
        this.onTabChanged = onTabChanged;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.theme = theme;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                // Only the first changed mask gets bit 0 set before updateChangedFlags, which
                // forces the rerun. The second goes through updateChangedFlags as is, and flags is
                // passed raw.
                NestedHomeTabsScreenKt.TabScreenWithViewPagerCompose((HomeTabViewModel)this.owner, (HomeViewModel)this.tabs, (AudioPlayerViewModel)this.screenState, (ArticleTopicEvents)this.navigator, (LifecycleOwner)this.viewModel, (List)this.items, (NavController)this.navController, (Function2)this.onTabChanged, this.onBack, (Function0)this.onRetry, this.theme, (Composer)object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1), this.flags);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 lands here, though the constructors only set 0 or 1.
            default: {
                NavHostContent.NavHost((BackStackDestination)this.owner, (String)this.tabs, this.theme, (ContentAlignment)this.screenState, (String)this.navigator, this.onBack, (Function1)this.viewModel, (Function1)this.items, (Function1)this.navController, (Function1)this.onTabChanged, (Function1)this.onRetry, (Composer)object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1), this.flags);
                return Unit.INSTANCE;
            }
        }
    }
}
