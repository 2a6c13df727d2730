/*
 * Lets Compose call one of two HomeTabFragment bodies for a single tab, chosen by kind. It
 * forwards the captured fragment, an InsiderExtensionsUiState and the tab index along with the
 * Composer supplied at call time.
 */
package app.home.tabs;

import androidx.compose.runtime.Composer;

import app.insider.calendar.InsiderExtensionsUiState;

import com.priraro.liskov.feature.home.tabs.HomeTabFragment;

import kotlin.jvm.functions.Function2;

public final class HomeTabHeaderLambda implements Function2 {
    // Selects which fragment content body invoke() calls.
    public final int kind;
    public final HomeTabFragment fragment;
    public final InsiderExtensionsUiState tabState;
    public final int index;

    public HomeTabHeaderLambda(HomeTabFragment homeTabFragment, InsiderExtensionsUiState insiderExtensionsUiState, int index, int kind) {
        this.kind = kind;
        this.fragment = homeTabFragment;
        this.tabState = insiderExtensionsUiState;
        this.index = index;
    }

    /**
     * The second argument is ignored, since neither body receives a changed mask. Kind 0 selects
     * composeTabPage and any other value selects composeTabItem.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        int kind = this.kind;
        Composer composer = (Composer)object;
        HomeTabFragment homeTabFragment = this.fragment;
        switch (kind) {
            case 0: {
                return HomeTabFragment.composeTabPage(homeTabFragment, this.tabState, this.index, composer);
            }
            default: {
                return HomeTabFragment.composeTabItem(homeTabFragment, this.tabState, this.index, composer);
            }
        }
    }
}
