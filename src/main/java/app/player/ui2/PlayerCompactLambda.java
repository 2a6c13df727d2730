/*
 * Adapts two PlayerCompactFragment content builders to a two-argument composable function. kind
 * picks the builder, and each call passes the fragment, the composer and the change mask.
 */
package app.player.ui2;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.feature.player.PlayerCompactFragment;

import kotlin.jvm.functions.Function2;

public final class PlayerCompactLambda implements Function2 {
    public final PlayerCompactFragment fragment;
    public final int kind;

    public PlayerCompactLambda(PlayerCompactFragment playerCompactFragment, int i) {
        this.kind = i;
        this.fragment = playerCompactFragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Kind 0 selects the route content; every other value, negative ones included, selects the
        // themed content. p2 must be an Integer, or the cast throws.
        switch (kind) {
            case 0:
                return PlayerCompactFragment.playerRouteContent(this.fragment, (Composer) p1, ((Integer) p2).intValue());
            default:
                return PlayerCompactFragment.themedPlayerContent(this.fragment, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
