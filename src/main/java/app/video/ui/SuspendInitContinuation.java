/*
 * Continuation for VerticalVideoViewModel.loadPlaylistVideos: on resume it saves the result, sets
 * the sign bit of label and calls loadPlaylistVideos(this) again with itself as the continuation.
 */
package app.video.ui;

public final class SuspendInitContinuation extends ff1.c_2 {
    public Object result;
    public int label;
    public final VerticalVideoViewModel viewModel;

    public SuspendInitContinuation(VerticalVideoViewModel viewModelValue, ff1.c_2 continuation) {
        super(continuation);
        this.viewModel = viewModelValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE is the sign bit alone, so a label of 3 becomes 0x80000003.
        label |= Integer.MIN_VALUE;
        VerticalVideoViewModel.Companion companion = VerticalVideoViewModel.companion;
        return viewModel.loadPlaylistVideos(this);
    }
}
