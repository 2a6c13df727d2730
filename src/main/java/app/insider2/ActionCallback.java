/*
 * Zero-argument callback whose behaviour is fixed by kind when it is built. Kinds 0 and 1 dismiss
 * the owner's alert dialog. Kind 2 applies a reducer and then starts a refresh coroutine in the
 * owner's viewModelScope. Any other kind only applies a different reducer. Every branch returns
 * Unit.a.
 */
package app.insider2;

import coroutines.CoroutineLauncher;
import app.dialog.AlertDialogManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionCallback implements Function0 {

    public final int kind;
    public final CymeDexViewModel owner;

    public ActionCallback(CymeDexViewModel cymeDexViewModel, int kind) {
        this.kind = kind;
        this.owner = cymeDexViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((AlertDialogManager) this.owner.alertManager).dismiss();
                return Unit.a;
            case 1:
                ((AlertDialogManager) this.owner.alertManager).dismiss();
                return Unit.a;
            case 2:
                // Kind 2 updates state through applyReducer first and only then launches
                // RefreshSuspendLambda, in that order.
                this.owner.applyReducer(new UiStateReducer(7));
                CoroutineLauncher.launch(this.owner.viewModelScope, null, null, new RefreshSuspendLambda(this.owner, null, 3), 3);
                return Unit.a;
            default:
                // Reached for kind 3 and for any value outside 0 to 2.
                this.owner.applyReducer(new UiStateReducer(6));
                return Unit.a;
        }
    }
}
