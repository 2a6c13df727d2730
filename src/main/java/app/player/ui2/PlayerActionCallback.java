/*
 * Turns one PlayerActions operation into a no-argument callback, with id selecting the operation:
 * stop, previous, expand or collapse of the full player, next, player shown, collapse or expand of
 * the compact player, or re-enabling playback. Every branch returns Unit.
 */
package app.player.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerActionCallback implements Function0 {
    public final int id;
    public final PlayerActions actions;

    /**
     * The int selects the branch; any value above 7 behaves like 8 and calls
     * setPlaybackEnabled(true).
     */
    public PlayerActionCallback(PlayerActions playerActions, int i) {
        this.id = i;
        this.actions = playerActions;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                PlayerActions playerActions = this.actions;
                if (playerActions != null) {
                    playerActions.onStop();
                }
                return Unit.INSTANCE;
            case 1:
                PlayerActions playerActions2 = this.actions;
                if (playerActions2 != null) {
                    playerActions2.skipToPrevious();
                }
                return Unit.INSTANCE;
            case 2:
                PlayerActions playerActions3 = this.actions;
                if (playerActions3 != null) {
                    playerActions3.onExpand("full");
                }
                return Unit.INSTANCE;
            case 3:
                PlayerActions playerActions4 = this.actions;
                if (playerActions4 != null) {
                    playerActions4.onCollapse("full");
                }
                return Unit.INSTANCE;
            case 4:
                PlayerActions playerActions5 = this.actions;
                if (playerActions5 != null) {
                    playerActions5.skipToNext();
                }
                return Unit.INSTANCE;
            // From here on actions is called without a null check, so ids 5 and above need a
            // non-null PlayerActions, while ids 0 to 4 do nothing when it is null.
            case 5:
                this.actions.onPlayerShown();
                return Unit.INSTANCE;
            case 6:
                this.actions.onCollapse("compact");
                return Unit.INSTANCE;
            case 7:
                this.actions.onExpand("compact");
                return Unit.INSTANCE;
            default:
                this.actions.setPlaybackEnabled(true);
                return Unit.INSTANCE;
        }
    }
}
