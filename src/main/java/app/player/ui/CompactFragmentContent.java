/*
 * Adapts a fragment's two composable content methods to Function2. Variant 0 calls primaryContent
 * and every other value calls secondaryContent, each with the fragment, the Composer and the
 * unboxed changed flags.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.feature.player.PlayerCompactFragment;

import kotlin.jvm.functions.Function2;

public final class CompactFragmentContent implements Function2 {
    public final PlayerCompactFragment fragment;
    public final int variant;

    public CompactFragmentContent(PlayerCompactFragment playerCompactFragment, int i) {
        this.variant = i;
        this.fragment = playerCompactFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        int iIntValue = ((Integer) obj2).intValue();
        // The fragment is passed explicitly because both targets are static methods that take it
        // as their first argument.
        PlayerCompactFragment playerCompactFragment = this.fragment;
        switch (i) {
            case 0:
                return PlayerCompactFragment.primaryContent(playerCompactFragment, composer, iIntValue);
            default:
                return PlayerCompactFragment.secondaryContent(playerCompactFragment, composer, iIntValue);
        }
    }
}
