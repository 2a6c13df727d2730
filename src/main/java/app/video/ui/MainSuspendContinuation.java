/*
 * Continuation for VerticalVideoViewModel.loadVideoPlaylist: on resume it records the result, sets
 * the sign bit of label and calls loadVideoPlaylist(false, this) again. index, flag and value are
 * not touched here.
 */
package app.video.ui;

public final class MainSuspendContinuation extends ff1.c_2 {
    public int label;
    public Object result;
    public final VerticalVideoViewModel viewModel;
    public int index;
    public boolean flag;
    public Object value;

    public MainSuspendContinuation(VerticalVideoViewModel viewModelValue, ff1.c_2 continuation) {
        super(continuation);
        this.viewModel = viewModelValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // This is the same bit as 0x80000000, and the lower bits of label are kept.
        label |= Integer.MIN_VALUE;
        VerticalVideoViewModel.Companion companion = VerticalVideoViewModel.companion;
        return viewModel.loadVideoPlaylist(false, this);
    }
}
