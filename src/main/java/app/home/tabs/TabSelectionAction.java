/*
 * Runs one of two tab-selection actions as a no-argument callback. Kind 0 builds a map tagging the
 * video home tab selection with the masthead collection type. When the UI state's config is
 * enabled, it stores that map and raises a banner flag; otherwise it sends the map straight to a
 * tab-selected callback. Kind 1 launches a coroutine on the captured scope with the analytics
 * holder, a callback and the three MutableState holders.
 */
package app.home.tabs;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.coroutines.CoroutineBlock;

import app.coroutines12.FeatureFlags;

import app.feed.list.HomeUiState;

import analytics.AnalyticsHolder;

import java.util.Map;

import scope.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import colors.ColorState;

public final class TabSelectionAction implements Function0 {
    // Selects which action invoke() runs.
    public final int kind;
    /**
     * Function1 for kind 0 and CoroutineScope for kind 1; state and isShowingState likewise change
     * type with kind.
     */
    public final Object tabSelectedFunction;
    public final Object state;
    public final MutableState selectedState;
    public final MutableState showBannerState;
    public final MutableState bannerState;
    public final Object isShowingState;

    /**
     * Builds kind 1. The Function0 is kept in isShowingState and the AnalyticsHolder in state, so
     * for this kind the field names do not describe their contents.
     */
    public TabSelectionAction(CoroutineScope coroutineScope, AnalyticsHolder analyticsHolder, Function0 function0, MutableState selectedState, MutableState showBannerState, MutableState bannerState) {
        this.kind = 1;
        this.tabSelectedFunction = coroutineScope;
        this.state = analyticsHolder;
        this.isShowingState = function0;
        this.selectedState = selectedState;
        this.showBannerState = showBannerState;
        this.bannerState = bannerState;
    }

    @Override
    public final Object invoke() {
        Object isShowingState = this.isShowingState;
        Object state = this.state;
        Object tabSelectedFunction = this.tabSelectedFunction;
        switch (this.kind) {
            case 0: {
                Function1 onTabSelected = (Function1)tabSelectedFunction;
                State uiState = (State)state;
                MutableState isShowing = (MutableState)isShowingState;
                Integer selection = 1;
                // On the enabled path the map goes into selectedState instead of the callback.
                // showBannerState then becomes true, and isShowingState takes bannerState's
                // current ColorState, in that order.
                if (((HomeUiState)uiState.getValue()).config.enabled) {
                    FeatureFlags shorts = FeatureFlags.SHORTS;
                    // selection is 1, so either path produces the same two entries:
                    // video_home_tab_selection 1 and collection_type masthead.
                    Map map = MapsKt.mapOf(TuplesKt.to("video_home_tab_selection", selection), TuplesKt.to("collection_type", "masthead"));
                    this.selectedState.setValue(map);
                    Boolean shown = Boolean.TRUE;
                    this.showBannerState.setValue(shown);
                    isShowing.setValue((ColorState)this.bannerState.getValue());
                } else {
                    FeatureFlags shorts = FeatureFlags.SHORTS;
                    onTabSelected.invoke(MapsKt.mapOf(TuplesKt.to("video_home_tab_selection", selection), TuplesKt.to("collection_type", "masthead")));
                }
                return Unit.INSTANCE;
            }
            default: {
                CoroutineLauncher.launch((CoroutineScope)tabSelectedFunction, null, null, new CoroutineBlock((AnalyticsHolder)state, (Function0)isShowingState, this.selectedState, this.showBannerState, this.bannerState, null, 27), 3);
                return Unit.INSTANCE;
            }
        }
    }

    public TabSelectionAction(Function1 tabSelectedFunction, State state, MutableState selectedState, MutableState showBannerState, MutableState bannerState, MutableState isShowingState) {
        this.kind = 0;
        this.tabSelectedFunction = tabSelectedFunction;
        this.state = state;
        this.selectedState = selectedState;
        this.showBannerState = showBannerState;
        this.bannerState = bannerState;
        this.isShowingState = isShowingState;
    }
}
