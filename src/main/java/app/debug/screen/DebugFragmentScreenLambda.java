/*
 * Adapts a DebugFragment into a two-argument function of composer and changed flags. The id chosen
 * at construction decides whether invoke renders the fragment's screen or its theme, and the
 * composer and flags are passed straight through.
 */
package app.debug.screen;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.feature.settings.debug.DebugFragment;

import kotlin.jvm.functions.Function2;

public final class DebugFragmentScreenLambda implements Function2 {
    public final int id;
    public final DebugFragment fragment;

    public DebugFragmentScreenLambda(DebugFragment debugFragment, int i) {
        this.id = i;
        this.fragment = debugFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Any id other than 0 takes the default branch, so an unexpected id renders the theme
        // instead of failing.
        switch (this.id) {
            case 0:
                return DebugFragment.renderScreen(this.fragment, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return DebugFragment.renderTheme(this.fragment, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
