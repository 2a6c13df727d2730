/*
 * Resume state for PlayerViewModel.syncFlagFromUseCase: it stores the result, sets label's top bit
 * and re-enters that function with this same object.
 */
package app.player.ui;

public final class RetryContinuation extends ff1.c_2 {
    public Object result;
    public int label;
    public final PlayerViewModel viewModel;

    public RetryContinuation(PlayerViewModel playerViewModel, ff1.c_2 continuation) {
        super(continuation);
        this.viewModel = playerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PlayerViewModel.syncFlagFromUseCase(this.viewModel, this);
    }
}
