/*
 * Continuation that resumes PlayerViewModel.getQueueItemCount. invokeSuspend stores the result,
 * sets the sign bit of label to mark a resumption, and re-enters that function with itself.
 */
package app.player.ui;

public final class DelegatingContinuation extends af1.c_2 {
    public Object result;
    public int label;
    public final PlayerViewModel owner;

    public DelegatingContinuation(PlayerViewModel playerViewModel, af1.c_2 continuation) {
        super(continuation);
        this.owner = playerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return PlayerViewModel.getQueueItemCount(owner, this);
    }
}
