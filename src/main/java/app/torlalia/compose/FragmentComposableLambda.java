/*
 * Composable content lambda bound to a TorlaLiaFragment. Kind 0 renders the screen through
 * renderScreen, and other kinds render the theme through renderTheme. invoke unboxes the changed
 * value and forwards it directly with the composer.
 */
package app.torlalia.compose;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.feature.preference_centre.TorlaLiaFragment;

import kotlin.jvm.functions.Function2;

public final class FragmentComposableLambda implements Function2 {
    public final int kind;
    public final TorlaLiaFragment fragment;

    public FragmentComposableLambda(TorlaLiaFragment torlaLiaFragment, int i) {
        this.kind = i;
        this.fragment = torlaLiaFragment;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int i = this.kind;
        Composer composer2 = (Composer) composer;
        // Unlike the getClass-only checks elsewhere, the received changed value is actually passed
        // on here, and a null value throws while unboxing.
        int intValue = ((Integer) changed).intValue();
        TorlaLiaFragment torlaLiaFragment = this.fragment;
        switch (i) {
            case 0:
                return TorlaLiaFragment.renderScreen(torlaLiaFragment, composer2, intValue);
            default:
                return TorlaLiaFragment.renderTheme(torlaLiaFragment, composer2, intValue);
        }
    }
}
