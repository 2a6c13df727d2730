/*
 * Zero-argument callback bound to a PrivacySettingsViewModel, with kind fixed at construction.
 * Kind 0 sends RestoreState to onAction. Kind 1 dismisses the dialog and then sends CloseEvent.
 * Every other kind dismisses it and then sends ReloadEvent.
 */
package settings.privacy.compose;

import actions.CloseEvent;
import actions.ReloadEvent;
import actions.RestoreState;

import app.dialog.AlertDialogController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.coroutines5.PrivacySettingsViewModel;

public final class EventAction implements Function0 {
    public final int kind;
    public final PrivacySettingsViewModel owner;

    public EventAction(PrivacySettingsViewModel privacySettingsViewModel, int i) {
        this.kind = i;
        this.owner = privacySettingsViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.owner.onAction(RestoreState.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                // The dialog is dismissed before sendEvent runs, so it is already closed when the
                // event goes out.
                PrivacySettingsViewModel privacySettingsViewModel = this.owner;
                ((AlertDialogController) privacySettingsViewModel.dialogController).dismiss();
                privacySettingsViewModel.sendEvent(CloseEvent.INSTANCE);
                return Unit.INSTANCE;
            // Any kind other than 0 and 1 ends here, so an unexpected kind sends ReloadEvent
            // rather than CloseEvent.
            default:
                PrivacySettingsViewModel privacySettingsViewModel2 = this.owner;
                ((AlertDialogController) privacySettingsViewModel2.dialogController).dismiss();
                privacySettingsViewModel2.sendEvent(ReloadEvent.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
