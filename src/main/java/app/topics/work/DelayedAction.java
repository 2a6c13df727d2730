/*
 * Wraps a callback so that invoking it first dismisses an alert dialog and then runs the callback,
 * returning Unit. A field of the owner is cast to AlertDialogController and then to
 * AlertDialogManager, so the owner must hold an AlertDialogManager there or the cast throws. The
 * dismissal always comes before the callback.
 */
package app.topics.work;

import app.dialog.AlertDialogController;
import app.dialog.AlertDialogManager;

import com.google.android.gms.internal.ads.pl_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelayedAction implements Function0 {

    public final int kind;
    public final pl_2 owner;
    public final Function0 callback;

    public DelayedAction(pl_2 owner, Function0 callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Any kind value leads to the same steps, so the order dismiss-then-callback holds for
        // every instance.
        switch (this.kind) {
            case 0:
                AlertDialogManager alertDialogManager = (AlertDialogManager) ((AlertDialogController) this.owner.f);
                alertDialogManager.dismiss();
                this.callback.invoke();
                return Unit.INSTANCE;
            default:
                AlertDialogManager alertDialogManager2 = (AlertDialogManager) ((AlertDialogController) this.owner.f);
                alertDialogManager2.dismiss();
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
