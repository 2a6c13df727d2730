/*
 * Resumption state for PlayerViewModel.isTimestampValid: result and label survive suspension, and
 * invokeSuspend re-enters that method with both ordinary arguments null and this object as its
 * continuation.
 */
package app.player.ui2;

public final class IsTimestampValidContinuation extends ff1.c_2 {
    public Object result;
    public int label;
    public final PlayerViewModel viewModel;

    public IsTimestampValidContinuation(PlayerViewModel viewModel, ff1.c_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.isTimestampValid(null, null, this);
    }
}
