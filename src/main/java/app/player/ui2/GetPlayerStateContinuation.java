/*
 * Continuation for PlayerViewModel.getPlayerState, which takes no other arguments. It keeps only
 * the resumed result and the label, and invokeSuspend simply calls getPlayerState with itself.
 */
package app.player.ui2;

public final class GetPlayerStateContinuation extends ff1.c_2 {
    public Object result;
    public int label;
    public final PlayerViewModel viewModel;

    public GetPlayerStateContinuation(PlayerViewModel viewModel, ff1.c_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.getPlayerState(this);
    }
}
