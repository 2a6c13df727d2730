/*
 * Zero-argument callback that, depending on the number fixed at construction, either dispatches
 * one singleton action to an AllTopicsViewModel or first closes its alert dialog; every branch
 * returns Unit.
 */
package app.collections;

import app.dialog.AlertDialogController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelActionLambda implements Function0 {

    public final AllTopicsViewModel viewModel;
    /**
     * Cases 0 to 3 each dispatch one action and nothing else, while 4 and every other value also
     * close the alert dialog.
     */
    public final int switching_field;

    public ViewModelActionLambda(AllTopicsViewModel allTopicsViewModel, int i) {
        this.switching_field = i;
        this.viewModel = allTopicsViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.switching_field;
        AllTopicsViewModel allTopicsViewModel = this.viewModel;
        switch (i) {
            case 0:
                allTopicsViewModel.dispatchAction(ArrangementAction.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                allTopicsViewModel.dispatchAction(ComposableAction.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                allTopicsViewModel.dispatchAction(DaoHolderE.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                allTopicsViewModel.dispatchAction(RestoreState.INSTANCE);
                return Unit.INSTANCE;
            // The dialog is dismissed before the view model's own dismiss(false) call, so it is
            // already closed whatever that call goes on to do.
            case 4:
                ((AlertDialogController) allTopicsViewModel.alertDialogManager).dismiss();
                allTopicsViewModel.dismiss(false);
                return Unit.INSTANCE;
            // Any value from 5 upward, and any negative value, reaches this branch: the dialog is
            // closed first and DaoHolderF is dispatched after it.
            default:
                ((AlertDialogController) allTopicsViewModel.alertDialogManager).dismiss();
                allTopicsViewModel.dispatchAction(DaoHolderF.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
