/*
 * Adapts NestedHomeTabsScreenKt.homeTabsInnerContent to a three-argument callback that takes
 * PaddingValues, a Composer and a changed mask. All other arguments are captured at construction
 * and forwarded in a fixed order. The callee therefore sees the same view models, navigation
 * objects and State holders on every call.
 */
package app.home.tabs;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.lifecycle.LifecycleOwner;

import app.home3.HomeViewModel;

import app.lambdas2.Actions;

import app.player.ui.AudioPlayerViewModel;

import flow.ArticleTopicEvents;
import flow.FlowCollector2;

import navigation.NavController;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TabScreenContentLambda implements Function3 {
    public final NavController tabs;
    public final HomeTabViewModel window;
    public final HomeViewModel tabState;
    public final Function1 onTabChanged;
    public final Function2 content;
    public final ArticleTopicEvents navigator;
    public final AudioPlayerViewModel uiState;
    public final LifecycleOwner lifecycleOwner;
    public final Actions adConfig;
    public final State scrollState;
    public final State pagerState;

    /**
     * navigator is accepted as a FlowCollector2 but stored as ArticleTopicEvents, so
     * FlowCollector2 must stay assignable to that type. The view model is taken before the
     * NavController, and invoke() forwards them as window then tabs.
     */
    public TabScreenContentLambda(HomeTabViewModel homeTabViewModel, NavController navController, HomeViewModel homeViewModel, Function1 onTabChanged, FlowCollector2 navigator, Function2 content, AudioPlayerViewModel audioPlayerViewModel, LifecycleOwner lifecycleOwner, Actions actions, State scrollState, State pagerState) {
        this.window = homeTabViewModel;
        this.tabs = navController;
        this.tabState = homeViewModel;
        this.onTabChanged = onTabChanged;
        this.navigator = navigator;
        this.content = content;
        this.uiState = audioPlayerViewModel;
        this.lifecycleOwner = lifecycleOwner;
        this.adConfig = actions;
        this.scrollState = scrollState;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        // The casts check the runtime types, and a non-Integer third argument fails at the
        // unboxing cast. The callee's return value is handed back as is.
        object = (PaddingValues)object;
        object2 = (Composer)object2;
        int changed = (Integer)object3;
        return NestedHomeTabsScreenKt.homeTabsInnerContent(this.window, this.tabs, this.tabState, this.onTabChanged, this.navigator, this.content, this.uiState, this.lifecycleOwner, this.adConfig, this.scrollState, this.pagerState, (PaddingValues)object, (Composer)object2, changed);
    }
}
