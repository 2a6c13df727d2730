/*
 * Continuation that resumes a suspended loadVideoPlaylist call. invokeSuspend keeps the resumed
 * value in result and ORs Integer.MIN_VALUE into label so its lower bits survive; for example,
 * label 3 becomes -2147483645. It then calls loadVideoPlaylist(false, this) again and returns its
 * result.
 */
package app.video;

import app.continuation2.CoroutineContinuation;

public final class VideoStateContinuation2 extends CoroutineContinuation {

    public int savedValue;
    public int label;
    public boolean savedFlag;
    public Object result;
    public Object savedObject;
    public final VerticalVideoViewModel viewModel;

    public VideoStateContinuation2(VerticalVideoViewModel viewModel, CoroutineContinuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override // app.continuation2.CoroutineContinuation
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        VerticalVideoViewModel.Companion companion = VerticalVideoViewModel.companion;
        return this.viewModel.loadVideoPlaylist(false, this);
    }
}
