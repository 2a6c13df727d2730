/*
 * Maps a variant number to one call on a PlayerQueueCallbacks object, wrapped as a no-argument
 * function that returns Unit. The retry, dismiss, clear and skip-next calls take no argument. The
 * subtitle and item-selected calls receive either "full" or "compact", and the shuffle call always
 * receives true.
 */
package app.player.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerActionDispatcher implements Function0<Unit> {
    // Selects which callback runs.
    public final int variant;
    /**
     * May be null; variants 0 through 4 check for that and skip their call.
     */
    public final PlayerQueueCallbacks callbacks;

    public PlayerActionDispatcher(PlayerQueueCallbacks playerQueueCallbacks, int variant) {
        this.variant = variant;
        this.callbacks = playerQueueCallbacks;
    }

    @Override
    public final Unit invoke() {
        switch (this.variant) {
            // Variants 2 and 3 pass "full", while 6 and 7 pass "compact" to the same two
            // callbacks, so the string is the only difference between those pairs.
            case 0:
                PlayerQueueCallbacks playerQueueCallbacks = this.callbacks;
                if (playerQueueCallbacks != null) {
                    playerQueueCallbacks.onRetry();
                }
                return Unit.INSTANCE;
            case 1:
                PlayerQueueCallbacks playerQueueCallbacks2 = this.callbacks;
                if (playerQueueCallbacks2 != null) {
                    playerQueueCallbacks2.onDismiss();
                }
                return Unit.INSTANCE;
            case 2:
                PlayerQueueCallbacks playerQueueCallbacks3 = this.callbacks;
                if (playerQueueCallbacks3 != null) {
                    playerQueueCallbacks3.onSubtitleChanged("full");
                }
                return Unit.INSTANCE;
            case 3:
                PlayerQueueCallbacks playerQueueCallbacks4 = this.callbacks;
                if (playerQueueCallbacks4 != null) {
                    playerQueueCallbacks4.onItemSelected("full");
                }
                return Unit.INSTANCE;
            case 4:
                PlayerQueueCallbacks playerQueueCallbacks5 = this.callbacks;
                if (playerQueueCallbacks5 != null) {
                    playerQueueCallbacks5.onClearQueue();
                }
                return Unit.INSTANCE;
            case 5:
                this.callbacks.onSkipNext();
                return Unit.INSTANCE;
            case 6:
                this.callbacks.onItemSelected("compact");
                return Unit.INSTANCE;
            case 7:
                this.callbacks.onSubtitleChanged("compact");
                return Unit.INSTANCE;
            // Variant 8 and any other unmatched value, including negative values, turn shuffle on.
            default:
                this.callbacks.onShuffleChanged(true);
                return Unit.INSTANCE;
        }
    }
}
