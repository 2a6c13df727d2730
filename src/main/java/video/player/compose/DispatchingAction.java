/*
 * Wraps a PlayerCallbacks object as a no-argument function, so one class can serve as several
 * player actions, picked by classId when it is built.
 */
package video.player.compose;

import app.player.PlayerCallbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DispatchingAction implements Function0 {
    // Selects which callback this action forwards to.
    public final int classId;
    public final PlayerCallbacks PlayerCallbacks$delegate;

    public DispatchingAction(PlayerCallbacks callbacks, int i) {
        this.classId = i;
        this.PlayerCallbacks$delegate = callbacks;
    }

    @Override
    public final Object invoke() {
        // Values 0 and 1 both call onStop, 2 calls onStart and 3 calls onPause; any other value
        // calls onRelease. Every path returns Unit, because Function0 must return a value.
        PlayerCallbacks callbacks = this.PlayerCallbacks$delegate;
        switch (this.classId) {
            case 0:
                callbacks.onStop();
                return Unit.INSTANCE;
            case 1:
                callbacks.onStop();
                return Unit.INSTANCE;
            case 2:
                callbacks.onStart();
                return Unit.INSTANCE;
            case 3:
                callbacks.onPause();
                return Unit.INSTANCE;
            default:
                callbacks.onRelease();
                return Unit.INSTANCE;
        }
    }
}
