/*
 * Continuation for the static PlayerViewModel.syncState. It keeps the resumed result and the
 * label, and invokeSuspend calls syncState with the same view model and this object to continue
 * the suspended work.
 */
package app.player.ui2;

public final class SyncStateContinuation extends ff1.c_2 {
    public Object result;
    public int label;
    public final PlayerViewModel viewModel;

    public SyncStateContinuation(PlayerViewModel viewModel, ff1.c_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return PlayerViewModel.syncState(this.viewModel, this);
    }
}
