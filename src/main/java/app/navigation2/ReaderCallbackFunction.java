/*
 * A no-argument callback on PodcastShowViewModel whose kind selects one reaction. Two kinds apply
 * a StateReducerFunction, one of them also sending PodcastShowAction. Kind 2 dismisses the alert
 * dialog. Kind 3 sends PodcastShowCommand, and every remaining kind sends
 * CloseDeleteDownloadDialog(true). Each call returns Unit.
 */
package app.navigation2;

import app.dialog.AlertDialogManager;
import app.newsletter.StateReducerFunction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReaderCallbackFunction implements Function0 {

    public final PodcastShowViewModel viewModel;
    /**
     * Values 0 to 3 have their own branches; every other value sends a confirmed close of the
     * delete dialog.
     */
    public final int kind;

    public ReaderCallbackFunction(PodcastShowViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                StateReducerFunction reducer = new StateReducerFunction(2);
                // The state is reduced before the action is sent, so anything handling
                // PodcastShowAction sees the state after reducer 2.
                viewModel.reduceState(reducer);
                PodcastShowAction action = PodcastShowAction.INSTANCE;
                viewModel.sendAction(action);
                return Unit.INSTANCE;
            }
            case 1: {
                StateReducerFunction reducer = new StateReducerFunction(3);
                viewModel.reduceState(reducer);
                // Kind 1 changes state only and sends no action.
                return Unit.INSTANCE;
            }
            case 2: {
                AlertDialogManager alertDialogManager = (AlertDialogManager) viewModel.alertDialogManager;
                alertDialogManager.dismiss();
                return Unit.INSTANCE;
            }
            case 3: {
                PodcastShowCommand action = PodcastShowCommand.INSTANCE;
                viewModel.sendAction(action);
                return Unit.INSTANCE;
            }
            default: {
                // Any kind other than 0 to 3 confirms deletion; no branch here sends the false
                // variant.
                CloseDeleteDownloadDialog action = new CloseDeleteDownloadDialog(true);
                viewModel.sendAction(action);
                return Unit.INSTANCE;
            }
        }
    }
}
