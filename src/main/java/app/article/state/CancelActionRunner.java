/*
 * No-argument callback for TopicFollowViewModel, where action picks one of five behaviours fixed
 * at construction. Values 0 and 2 only dismiss the alert dialog. Value 1 dismisses it and launches
 * a BaseFeatureGate built with 0 in the view model's scope. Value 3 dispatches StateLambda(24) and
 * launches a BaseFeatureGate built with 1, without dismissing. Any other value dispatches
 * StateLambda(23).
 */
package app.article.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.dialog.AlertDialogController;
import app.podcasts.ui.StateLambda;

public final class CancelActionRunner implements Function0 {
    public final int action;
    public final TopicFollowViewModel viewModel;

    public CancelActionRunner(TopicFollowViewModel viewModel, int action) {
        this.action = action;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        TopicFollowViewModel viewModel = this.viewModel;
        switch (action) {
            case 0:
                ((AlertDialogController) viewModel.alertDialogManager).dismiss();
                return Unit.INSTANCE;
            case 1:
                ((AlertDialogController) viewModel.alertDialogManager).dismiss();
                pi1.d0_2.C(viewModel.scope, null, null, new BaseFeatureGate(viewModel, null, 0), 3);
                return Unit.INSTANCE;
            case 2:
                ((AlertDialogController) viewModel.alertDialogManager).dismiss();
                return Unit.INSTANCE;
            case 3:
                viewModel.dispatch(new StateLambda(24));
                // Unlike case 1, the dialog is left open here.
                pi1.d0_2.C(viewModel.scope, null, null, new BaseFeatureGate(viewModel, null, 1), 3);
                return Unit.INSTANCE;
            default:
                viewModel.dispatch(new StateLambda(23));
                return Unit.INSTANCE;
        }
    }
}
