/*
 * Zero-argument callback bound to a PrivacyConsentViewModel, with kind fixed at construction
 * choosing what each invoke does. Kind 0 sends ContentFeedState to onAction. Every other kind
 * casts dialogController to AlertDialogController and dismisses it.
 */
package settings.privacy.compose;

import actions.ContentFeedState;

import app.dialog.AlertDialogController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import viewmodels.PrivacyConsentViewModel;

public final class DispatchAction implements Function0 {
    public final int kind;
    public final PrivacyConsentViewModel owner;

    public DispatchAction(PrivacyConsentViewModel privacyConsentViewModel, int i) {
        this.kind = i;
        this.owner = privacyConsentViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any kind other than 0 behaves the same way. The cast throws ClassCastException if
        // dialogController holds something other than an AlertDialogController.
        switch (this.kind) {
            case 0:
                this.owner.onAction(ContentFeedState.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                PrivacyConsentViewModel privacyConsentViewModel = this.owner;
                ((AlertDialogController) privacyConsentViewModel.dialogController).dismiss();
                return Unit.INSTANCE;
            default:
                PrivacyConsentViewModel privacyConsentViewModel2 = this.owner;
                ((AlertDialogController) privacyConsentViewModel2.dialogController).dismiss();
                return Unit.INSTANCE;
        }
    }
}
