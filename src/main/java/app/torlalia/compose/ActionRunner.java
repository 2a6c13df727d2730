/*
 * Zero-argument callback that dismisses the alert dialog held by the owning FeatureFlags component
 * and returns Unit. kind picks a branch, and both branches perform the same dismissal.
 */
package app.torlalia.compose;

import app.dialog.AlertDialogController;

import app.dialog.AlertDialogManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionRunner implements Function0 {
    public final int kind;
    public final FeatureFlags owner;

    public ActionRunner(FeatureFlags featureFlags, int i) {
        this.kind = i;
        this.owner = featureFlags;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        FeatureFlags featureFlags = this.owner;
        switch (i) {
            // The manager is cast to AlertDialogController before dismiss is called, so a manager
            // of any other type throws ClassCastException.
            case 0:
                ((AlertDialogController) (AlertDialogManager) featureFlags.component.alertDialogManager).dismiss();
                return Unit.INSTANCE;
            default:
                ((AlertDialogController) (AlertDialogManager) featureFlags.component.alertDialogManager).dismiss();
                return Unit.INSTANCE;
        }
    }
}
