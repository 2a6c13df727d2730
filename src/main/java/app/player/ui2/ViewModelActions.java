/*
 * Wraps PlayerViewModel operations as no-argument callbacks chosen by id. Id 0 calls updateState
 * with a SkipBack built from the view model, and id 1 passes the view model's scope and a new
 * MultiStateContinuation to d0_2.C. Id 2 sends a ReorderEvent to playerUseCase.events, ids 3 and 4
 * both call dismissAlert, and any other id calls showUpgrade with ErrorInfo.INSIDER.
 */
package app.player.ui2;

import app.player.actions.SkipBack;
import app.player.ui.MultiStateContinuation;
import app.tracks.ReorderEvent;
import app.ui.theme.ErrorInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import pi1.d0_2;

public final class ViewModelActions implements Function0 {
    public final int id;
    public final PlayerViewModel viewModel;

    public ViewModelActions(PlayerViewModel playerViewModel, int i) {
        this.id = i;
        this.viewModel = playerViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.id;
        PlayerViewModel playerViewModel = this.viewModel;
        switch (i) {
            case 0:
                playerViewModel.updateState(new SkipBack(playerViewModel, 9));
                return Unit.INSTANCE;
            case 1:
                d0_2.C(playerViewModel.scope, null, null, new MultiStateContinuation(playerViewModel, null, 26), 3);
                return Unit.INSTANCE;
            case 2:
                playerViewModel.playerUseCase.events.send(new ReorderEvent("reorder"));
                return Unit.INSTANCE;
            case 3:
                playerViewModel.dismissAlert();
                return Unit.INSTANCE;
            case 4:
                playerViewModel.dismissAlert();
                return Unit.INSTANCE;
            default:
                playerViewModel.showUpgrade(ErrorInfo.INSIDER);
                return Unit.INSTANCE;
        }
    }
}
