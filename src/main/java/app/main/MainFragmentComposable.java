/*
 * Adapts one of five MainFragment content functions to a Function2 that takes a Composer and a
 * changed mask, so one class serves every content slot. The index fixed at construction picks
 * which function runs.
 */
package app.main;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.feature.main.MainFragment;

import kotlin.jvm.functions.Function2;

public final class MainFragmentComposable implements Function2 {
    public final int index;
    public final MainFragment fragment;

    public MainFragmentComposable(MainFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        MainFragment fragment = this.fragment;
        Composer composer = (Composer) composerArg;
        // The changed mask arrives boxed and is unboxed before being forwarded unchanged.
        int changed = (Integer) changedArg;
        Object result;
        switch (this.index) {
            case 0:
                result = MainFragment.rootContent(fragment, composer, changed);
                break;
            case 1:
                result = MainFragment.snackbarContent(fragment, composer, changed);
                break;
            case 2:
                result = MainFragment.debugFabHost(fragment, composer, changed);
                break;
            case 3:
                result = MainFragment.bottomNavContent(fragment, composer, changed);
                break;
            // Any index other than 0 to 3, including negative ones, falls to
            // snackbarOverlayContent.
            default:
                result = MainFragment.snackbarOverlayContent(fragment, composer, changed);
        }

        return result;
    }
}
