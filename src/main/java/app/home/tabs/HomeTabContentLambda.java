/*
 * Wraps four HomeTabFragment content bodies in one Function2 that Compose can call with a Composer
 * and a changed mask. The fragment, a FragmentManagerImpl and a LifecycleOwner are captured once
 * at construction and forwarded unchanged to whichever static body kind picks.
 */
package app.home.tabs;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.LifecycleOwner;

import com.priraro.liskov.feature.home.tabs.HomeTabFragment;

import fragment.FragmentManagerImpl;

import kotlin.jvm.functions.Function2;

public final class HomeTabContentLambda implements Function2 {
    // Selects which fragment content body invoke() calls.
    public final int kind;
    public final HomeTabFragment fragment;
    public final FragmentManagerImpl uiState;
    public final LifecycleOwner lifecycleOwner;

    /**
     * kind is passed in as given. Values 0, 1 and 2 pick composeTabScreen, composeTabPager and
     * composeTabList, and every other value, negatives included, picks composeTabContent.
     */
    public HomeTabContentLambda(HomeTabFragment homeTabFragment, FragmentManagerImpl fragmentManagerImpl, LifecycleOwner lifecycleOwner, int kind) {
        this.kind = kind;
        this.fragment = homeTabFragment;
        this.uiState = fragmentManagerImpl;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int kind = this.kind;
        Composer composer = (Composer)object;
        // Unboxing object2 throws NullPointerException if it is null, and the casts throw
        // ClassCastException on any other argument types.
        int changed = (Integer)object2;
        switch (kind) {
            case 0: {
                return HomeTabFragment.composeTabScreen(this.fragment, this.uiState, this.lifecycleOwner, composer, changed);
            }
            case 1: {
                return HomeTabFragment.composeTabPager(this.fragment, this.uiState, this.lifecycleOwner, composer, changed);
            }
            case 2: {
                return HomeTabFragment.composeTabList(this.fragment, this.uiState, this.lifecycleOwner, composer, changed);
            }
            default: {
                return HomeTabFragment.composeTabContent(this.fragment, this.uiState, this.lifecycleOwner, composer, changed);
            }
        }
    }
}
