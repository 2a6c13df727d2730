/*
 * Wraps a ForYouDownloadsViewModel as a no-argument function whose invoke() picks an action by
 * index. Index 0 resets the owner's scroll with ScrollStateEvents.RESET, and any other value
 * dismisses the owner's alert dialog manager. Every branch returns Unit.INSTANCE.
 */
package downloadsui;

import app.foryou.downloads.ForYouDownloadsViewModel;
import app.scrollstate.ScrollStateEvents;
import app.dialog.AlertDialogManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionInvoker implements Function0 {
    public final ForYouDownloadsViewModel owner;

    public ActionInvoker(ForYouDownloadsViewModel receiver, int arity) {
        this.index = arity;
        this.owner = receiver;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                this.owner.resetScroll(ScrollStateEvents.RESET);
                return Unit.INSTANCE;
            case 1:
                ((AlertDialogManager) this.owner.alertDialogManager).dismiss();
                return Unit.INSTANCE;
            default:
                ((AlertDialogManager) this.owner.alertDialogManager).dismiss();
                return Unit.INSTANCE;
        }
    }

    // Selects which action invoke() runs.
    public final int index;
}
