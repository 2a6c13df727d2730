/*
 * Zero-argument callback that dismisses the alert dialog held by the owning view model's use cases
 * and returns Unit. kind picks a branch, and both branches perform the same dismissal.
 */
package app.torlalia.compose;

import app.dialog.AlertDialogController;

import app.dialog.AlertDialogManager;

import bravovel.TorlaLiaViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionRunner implements Function0<Unit> {
    public final int kind;
    public final TorlaLiaViewModel owner;

    public ActionRunner(TorlaLiaViewModel featureFlags, int i) {
        this.kind = i;
        this.owner = featureFlags;
    }

    @Override
    public final Unit invoke() {
        int i = this.kind;
        TorlaLiaViewModel featureFlags = this.owner;
        switch (i) {
            // The manager is cast to AlertDialogController before dismiss is called, so a manager
            // of any other type throws ClassCastException.
            case 0:
                ((AlertDialogController) (AlertDialogManager) featureFlags.getUseCases().getDialogs()).dismiss();
                return Unit.INSTANCE;
            default:
                ((AlertDialogController) (AlertDialogManager) featureFlags.getUseCases().getDialogs()).dismiss();
                return Unit.INSTANCE;
        }
    }
}
