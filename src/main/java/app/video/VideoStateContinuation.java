package app.video;

import app.continuation2.CoroutineContinuation;

public final class VideoStateContinuation extends CoroutineContinuation {

    public int label;
    public Object result;
    public final VerticalVideoViewModel viewModel;

    public VideoStateContinuation(VerticalVideoViewModel viewModel, CoroutineContinuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override // app.continuation2.CoroutineContinuation
    public Object invokeSuspend(Object result) {
        // Stores the resumed value and sets the sign bit of label, keeping its lower bits. It then
        // re-enters collectPlayerEvents with null and this continuation, returning whatever that
        // returns.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return VerticalVideoViewModel.collectPlayerEvents(this.viewModel, null, this);
    }
}
