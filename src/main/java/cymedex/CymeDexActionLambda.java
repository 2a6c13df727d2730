/*
 * Packs four insider hub callbacks into one Function0 keyed by lambdaId, each acting on the shared
 * CymeDexViewModel. Ids 0 and 1 both dismiss the alert dialog. Id 2 posts a state update and
 * then starts a refresh coroutine in the view model's scope. Any other id only posts a state
 * update.
 */
package cymedex;

import builders.CoroutineBuilders;

import app.dialog.AlertDialogController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.player.ui.StateUpdateAction;

public final class CymeDexActionLambda implements Function0 {
    public final int lambdaId;
    public final CymeDexViewModel viewModel;

    public CymeDexActionLambda(CymeDexViewModel cymeDexViewModel, int i) {
        this.lambdaId = i;
        this.viewModel = cymeDexViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.lambdaId;
        CymeDexViewModel cymeDexViewModel = this.viewModel;
        switch (i) {
            case 0:
                ((AlertDialogController) cymeDexViewModel.alertDialogManager).dismiss();
                return Unit.INSTANCE;
            case 1:
                ((AlertDialogController) cymeDexViewModel.alertDialogManager).dismiss();
                return Unit.INSTANCE;
            case 2:
                cymeDexViewModel.postStateUpdate(new StateUpdateAction(23));
                // The refresh is launched in the view model's scope rather than awaited, so invoke
                // returns at once while the refresh continues.
                CoroutineBuilders.launch(cymeDexViewModel.scope, null, null, new InsiderRefreshCoroutine(cymeDexViewModel, null, 3), 3);
                return Unit.INSTANCE;
            default:
                cymeDexViewModel.postStateUpdate(new StateUpdateAction(22));
                return Unit.INSTANCE;
        }
    }
}
