/*
 * Keeps the progress of a suspended PlayerViewModel.shouldShowPlayer call: an int of saved state,
 * the resumed result and the label. invokeSuspend calls shouldShowPlayer again with this object so
 * it can continue.
 */
package app.player.ui2;

public final class ShouldShowPlayerContinuation extends ff1.c_2 {
    public int state;
    public Object result;
    public int label;
    public final PlayerViewModel viewModel;

    public ShouldShowPlayerContinuation(PlayerViewModel viewModel, ff1.c_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.shouldShowPlayer(this);
    }
}
