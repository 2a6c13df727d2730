/*
 * Holds the suspended state of PlayerViewModel.loadContent: the id, the last resumed result and
 * the label. invokeSuspend passes itself back to the static loadContent with null arguments, so
 * the call resumes from this object.
 */
package app.player.ui2;

public final class LoadContentContinuation extends ff1.c_2 {
    public String id;
    public Object result;
    public int label;
    public final PlayerViewModel viewModel;

    public LoadContentContinuation(PlayerViewModel viewModel, ff1.c_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return PlayerViewModel.loadContent(this.viewModel, null, null, this);
    }
}
