/*
 * Function0 callback that casts owner.secondary to AlertDialogManager, dismisses it and returns
 * Unit. The kind value picks a switch branch, but every branch, including default, makes the same
 * dismiss call, so any int behaves alike.
 */
package app.feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.core9.TypedHolder;
import app.dialog.AlertDialogController;
import app.dialog.AlertDialogManager;

public final class ClickHandler implements Function0 {
    public final int kind;
    public final TypedHolder owner;
    public ClickHandler(TypedHolder typedHolder, int i) {
        this.kind = i;
        this.owner = typedHolder;
    }
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((AlertDialogManager) ((AlertDialogController) this.owner.secondary)).dismiss();
                return Unit.INSTANCE;
            case 1:
                ((AlertDialogManager) ((AlertDialogController) this.owner.secondary)).dismiss();
                return Unit.INSTANCE;
            case 2:
                ((AlertDialogManager) ((AlertDialogController) this.owner.secondary)).dismiss();
                return Unit.INSTANCE;
            default:
                ((AlertDialogManager) ((AlertDialogController) this.owner.secondary)).dismiss();
                return Unit.INSTANCE;
        }
    }
}
