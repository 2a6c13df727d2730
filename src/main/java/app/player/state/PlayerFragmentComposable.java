/*
 * Adapts a PlayerFragment's composable content to a Function2 of (Composer, Integer). Id 0 calls
 * playerRouteContent and any other id calls playerScreenContent.
 */
package app.player.state;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.feature.player.unified.PlayerFragment;

import kotlin.jvm.functions.Function2;

public final class PlayerFragmentComposable implements Function2 {
    public final int $r8$classId;
    public final PlayerFragment fragment;

    public PlayerFragmentComposable(PlayerFragment playerFragment, int classId) {
        this.$r8$classId = classId;
        this.fragment = playerFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The Integer is unboxed before the switch, so a null argument fails for either id. Both
        // branches pass the int on and return the callee's result unchanged.
        int intValue = (Integer) obj2;
        switch (this.$r8$classId) {
            case 0:
                return PlayerFragment.playerRouteContent(this.fragment, composer, intValue);
            default:
                return PlayerFragment.playerScreenContent(this.fragment, composer, intValue);
        }
    }
}
