/*
 * Wraps MediaPlayerViewModel.dismissAlertDialog as a Function0 that returns Unit, so it can be
 * passed wherever a no-argument callback is expected. It holds only the host and a variant.
 */
package app.player.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Dismisses the player's alert dialog.
 */
public final class PlayerHideAction implements Function0 {
    public final MediaPlayerViewModel host;
    // Both values currently dismiss the alert dialog
    public final int variant;

    public PlayerHideAction(MediaPlayerViewModel host, int variant) {
        this.variant = variant;
        this.host = host;
    }

    /**
     * Takes no input and has no side effect other than the dismissal.
     */
    @Override
    public Object invoke() {
        if (this.variant == 0) {
            int stable = MediaPlayerViewModel.$stable;
            host.dismissAlertDialog();
            return Unit.INSTANCE;
        } else {
            int stable = MediaPlayerViewModel.$stable;
            host.dismissAlertDialog();
            return Unit.INSTANCE;
        }
    }
}
