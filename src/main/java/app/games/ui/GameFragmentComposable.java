/*
 * Two-argument Compose callback bound to one GameFragment. invoke casts its arguments to a
 * Composer and an int, then forwards them with the fragment to a static GameFragment composable
 * chosen by variant.
 */
package app.games.ui;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.feature.games.GameFragment;

import kotlin.jvm.functions.Function2;

/**
 * Composable content for a GameFragment.
 * Variant 0 renders composeAppBar; any other variant renders composeErrorState.
 */
public final class GameFragmentComposable implements Function2 {

public final GameFragment fragment;
public final int variant;

        public GameFragmentComposable (GameFragment fragment, int variant) {this.fragment = fragment; this.variant = variant;}

        @Override
        public final Object invoke(Object view, Object textSize) {
        switch (variant) {
                case 0:
                GameFragment gameFragment = fragment;
                Composer composer1 = (Composer) view; // Properly cast 'view' to Composer
                // The cast from Object to int needs an Integer at runtime: any other type throws
                // ClassCastException, and null throws NullPointerException.
                int textSize1 = (int) textSize; // Properly cast and unbox 'textSize' to int

                return GameFragment.composeAppBar(gameFragment, composer1, textSize1);

        // Every nonzero variant, negative ones included, takes this branch.
        default:
                        GameFragment gameFragment2 = fragment;
                        Composer composer2 = (Composer) view; // Properly cast 'view' to Composer
                        int textSize2 = (int) textSize;
                return GameFragment.composeErrorState (gameFragment2, composer2, textSize2);
        }

    }

}
