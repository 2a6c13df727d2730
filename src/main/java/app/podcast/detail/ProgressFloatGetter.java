/*
 * Returns PlayerStateHolder.currentValue() as a boxed Float on each call, so readers get the
 * holder's latest number rather than one captured at construction.
 */
package app.podcast.detail;

import kotlin.jvm.functions.Function0;

import player.PlayerStateHolder;

public final class ProgressFloatGetter implements Function0 {

    public final int index;
    public final PlayerStateHolder playerState;

    public ProgressFloatGetter(PlayerStateHolder playerState, int index) {
        this.index = index;
        this.playerState = playerState;
    }

    @Override
    public final Object invoke() {
        // index selects a branch, but both convert currentValue() the same way. A value that is
        // not a Number throws ClassCastException.
        switch (this.index) {
            case 0:
                return Float.valueOf(((Number) this.playerState.currentValue()).floatValue());
            default:
                return Float.valueOf(((Number) this.playerState.currentValue()).floatValue());
        }
    }
}
