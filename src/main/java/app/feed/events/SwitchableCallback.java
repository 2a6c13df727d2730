/*
 * Callback that dismisses the alert dialog reached through a DelegatingHolder. Invoking it casts
 * holder.owner to AlertDialogManager and then to AlertDialogController, calls dismiss and returns
 * Unit.
 */
package app.feed.events;

import app.bridge.DelegatingHolder;
import app.dialog.AlertDialogController;
import app.dialog.AlertDialogManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchableCallback implements Function0 {
    public final int kind;
    public final DelegatingHolder holder;

    public SwitchableCallback(int i, DelegatingHolder delegatingHolder) {
        this.kind = i;
        this.holder = delegatingHolder;
    }

    @Override
    public final Object invoke() {
        // Every kind value, including values outside 0 to 2, runs the same dismissal, so kind does
        // not change the outcome. An owner of any other type makes the casts throw
        // ClassCastException.
        switch (this.kind) {
            case 0:
                ((AlertDialogController) (AlertDialogManager) this.holder.owner).dismiss();
                return Unit.INSTANCE;
            case 1:
                ((AlertDialogController) (AlertDialogManager) this.holder.owner).dismiss();
                return Unit.INSTANCE;
            case 2:
                ((AlertDialogController) (AlertDialogManager) this.holder.owner).dismiss();
                return Unit.INSTANCE;
            default:
                ((AlertDialogController) (AlertDialogManager) this.holder.owner).dismiss();
                return Unit.INSTANCE;
        }
    }
}
