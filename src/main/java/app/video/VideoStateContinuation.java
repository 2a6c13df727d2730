package app.video;

import app.continuation2.CoroutineContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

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
        // re-enters collectPlayerEvents with null and this continuation and always reports
        // COROUTINE_SUSPENDED, whatever that call returns.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        VerticalVideoViewModel.collectPlayerEvents(this.viewModel, null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
