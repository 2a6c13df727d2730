/*
 * A no-argument callback on PodcastHomeViewModel whose kind picks one dialog outcome. Kind 0 only
 * dismisses the alert dialog, and kinds 1 to 3 send singleton actions through sendAction. Kind 4
 * passes PodcastHomeIntent to processAction, and the remaining kinds send DeleteDialogClose with
 * false or true. Every branch returns Unit.
 */
package app.navigation2;

import app.dialog.AlertDialogManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReaderActionLambda implements Function0 {

    public final PodcastHomeViewModel viewModel;
    /**
     * Only values 0 to 5 have their own branches; any other value behaves like the confirming
     * delete branch.
     */
    public final int kind;

    public ReaderActionLambda(PodcastHomeViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                AlertDialogManager alertDialogManager = (AlertDialogManager) viewModel.alertDialogManager;
                alertDialogManager.dismiss();
                return Unit.INSTANCE;
            }
            case 1: {
                PodcastHomeAction action = PodcastHomeAction.INSTANCE;
                viewModel.sendAction(action);
                return Unit.INSTANCE;
            }
            case 2: {
                PodcastHomeRequest action = PodcastHomeRequest.INSTANCE;
                viewModel.sendAction(action);
                return Unit.INSTANCE;
            }
            case 3: {
                PodcastHomeCommand action = PodcastHomeCommand.INSTANCE;
                viewModel.sendAction(action);
                return Unit.INSTANCE;
            }
            case 4: {
                PodcastHomeViewModel model = viewModel;
                PodcastHomeIntent action = PodcastHomeIntent.INSTANCE;
                // Only this branch uses processAction rather than sendAction.
                model.processAction(action);
                return Unit.INSTANCE;
            }
            case 5: {
                // Kind 5 reports a cancelled delete.
                DeleteDialogClose action = new DeleteDialogClose(false);
                viewModel.sendAction(action);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 to 5 reports a confirmed delete, DeleteDialogClose(true).
            default: {
                DeleteDialogClose action = new DeleteDialogClose(true);
                viewModel.sendAction(action);
                return Unit.INSTANCE;
            }
        }
    }
}
