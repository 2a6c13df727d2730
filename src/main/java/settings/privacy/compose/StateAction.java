/*
 * Zero-argument callback bound to a PrivacyOptionsViewModel. Kinds 0–3 each forward one fixed
 * action singleton to onAction. Every other kind, including negative ones, dismisses the model's
 * dialog through an AlertDialogController cast.
 */
package settings.privacy.compose;

import actions.AudioClickLambda2;
import actions.BookInfoComponents;
import actions.BookinfoBodyItemContent;
import actions.FeaturedVideoComponents;

import app.dialog.AlertDialogController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import viewmodels.PrivacyOptionsViewModel;

public final class StateAction implements Function0 {
    public final int kind;
    public final PrivacyOptionsViewModel owner;

    public StateAction(PrivacyOptionsViewModel privacyOptionsViewModel, int i) {
        this.kind = i;
        this.owner = privacyOptionsViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // For example, kind 2 sends BookinfoBodyItemContent.INSTANCE. Each action object is a
        // shared singleton, so invoking again sends the same instance.
        switch (this.kind) {
            case 0:
                this.owner.onAction(BookInfoComponents.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.owner.onAction(FeaturedVideoComponents.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.owner.onAction(BookinfoBodyItemContent.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.owner.onAction(AudioClickLambda2.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                // Kind 4 and the default branch do the same thing. The cast throws if
                // dialogController is not an AlertDialogController.
                PrivacyOptionsViewModel privacyOptionsViewModel = this.owner;
                ((AlertDialogController) privacyOptionsViewModel.dialogController).dismiss();
                return Unit.INSTANCE;
            default:
                PrivacyOptionsViewModel privacyOptionsViewModel2 = this.owner;
                ((AlertDialogController) privacyOptionsViewModel2.dialogController).dismiss();
                return Unit.INSTANCE;
        }
    }
}
