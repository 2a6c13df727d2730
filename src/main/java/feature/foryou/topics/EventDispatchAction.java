/*
 * Turns a user interaction into a call on the ForYouTopicsViewModel. Each instance is fixed to one
 * kind and, when invoked, sends the matching action, tracks a screen event, dismisses the alert
 * dialog or requests the next page, then returns Unit.
 */
package feature.foryou.topics;

import app.foryou2.ForYouTopicsViewModel;
import app.foryou2.RetryAction;
import app.foryou2.SetEditingAction;
import app.foryou2.DoneClickedAction;
import app.foryou2.EditClickedAction;
import app.foryou2.BackClickedAction;
import app.foryou2.ScreenShownEvent;
import app.dialog.AlertDialogController;
import app.text.ScreenEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EventDispatchAction implements Function0 {
    public final int kind;
    public final ForYouTopicsViewModel dispatcher;

    public EventDispatchAction(ForYouTopicsViewModel dispatcher, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
    }

    @Override
    public Object invoke() {
        // Several kinds share an effect: 2 and 5 send RetryAction, 3 and 6 send
        // SetEditingAction(true), 10 and 11 only dismiss the dialog, and 12 and 13 both request
        // the next page.
        switch (kind) {
            case 0: {
                dispatcher.onAction(BackClickedAction.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1: {
                dispatcher.onAction(EditClickedAction.INSTANCE);
                return Unit.INSTANCE;
            }
            case 2: {
                dispatcher.onAction(RetryAction.INSTANCE);
                return Unit.INSTANCE;
            }
            case 3: {
                // SetEditingAction carries the new editing flag: true here and in kind 6, false
                // for kind 4.
                SetEditingAction action = new SetEditingAction(true);
                dispatcher.onAction(action);
                return Unit.INSTANCE;
            }
            case 4: {
                SetEditingAction action = new SetEditingAction(false);
                dispatcher.onAction(action);
                return Unit.INSTANCE;
            }
            case 5: {
                dispatcher.onAction(RetryAction.INSTANCE);
                return Unit.INSTANCE;
            }
            case 6: {
                SetEditingAction action = new SetEditingAction(true);
                dispatcher.onAction(action);
                return Unit.INSTANCE;
            }
            case 7: {
                dispatcher.onAction(DoneClickedAction.INSTANCE);
                return Unit.INSTANCE;
            }
            case 8: {
                // The event code is passed to the view model's tracker as given. No action goes
                // through onAction for this kind.
                ScreenEvent event = new ScreenEvent(25);
                dispatcher.trackScreenEvent(event);
                return Unit.INSTANCE;
            }
            case 9: {
                // The dialog is dismissed before RetryAction is dispatched, so the retry reaches
                // the view model after the dialog is closed. alertDialogManager must be an
                // AlertDialogController or the cast throws ClassCastException.
                ForYouTopicsViewModel vm = dispatcher;
                ((AlertDialogController) vm.alertDialogManager).dismiss();
                vm.onAction(RetryAction.INSTANCE);
                return Unit.INSTANCE;
            }
            case 10: {
                ((AlertDialogController) dispatcher.alertDialogManager).dismiss();
                return Unit.INSTANCE;
            }
            case 11: {
                ((AlertDialogController) dispatcher.alertDialogManager).dismiss();
                return Unit.INSTANCE;
            }
            case 12: {
                dispatcher.loadNextPage();
                return Unit.INSTANCE;
            }
            case 13: {
                dispatcher.loadNextPage();
                return Unit.INSTANCE;
            }
            // Reached for kind 14 and above and for any negative kind. It sends ScreenShownEvent
            // through sendEvent rather than onAction.
            default: {
                dispatcher.sendEvent(ScreenShownEvent.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
}
