/*
 * Keeps the id, the resumed result and the label of a suspended PlayerViewModel.loadById call.
 * invokeSuspend re-enters loadById with a null argument and this object.
 */
package app.player.ui2;

public final class LoadByIdContinuation extends ff1.c_2 {
    public String id;
    public Object result;
    public int label;
    public final PlayerViewModel viewModel;

    public LoadByIdContinuation(PlayerViewModel viewModel, ff1.c_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadById(null, this);
    }
}
