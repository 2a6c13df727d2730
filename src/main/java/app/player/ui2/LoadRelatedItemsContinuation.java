/*
 * Carries the id, the resumed result and the label of a suspended PlayerViewModel.loadRelatedItems
 * call. On resume it calls loadRelatedItems again with a null argument and itself as the
 * continuation.
 */
package app.player.ui2;

public final class LoadRelatedItemsContinuation extends ff1.c_2 {
    public String id;
    public Object result;
    public int label;
    public final PlayerViewModel viewModel;

    public LoadRelatedItemsContinuation(PlayerViewModel viewModel, ff1.c_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadRelatedItems(null, this);
    }
}
