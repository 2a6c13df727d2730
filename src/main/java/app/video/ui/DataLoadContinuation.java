/*
 * Holds the suspended state of VerticalVideoViewModel.collectProgress: label tracks the resume
 * point and result keeps the value it resumed with.
 */
package app.video.ui;

public final class DataLoadContinuation extends ff1.c_2 {
    public int label;
    public Object result;
    public final VerticalVideoViewModel viewModel;

    public DataLoadContinuation(VerticalVideoViewModel viewModel, ff1.c_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit to mark that the suspend call is being resumed.
        this.label |= Integer.MIN_VALUE;
        // Re-enters collectProgress with this object as its continuation, so that function can
        // read the saved label and result.
        VerticalVideoViewModel.collectProgress(this.viewModel, null, this);
        return ef1.a_2.COROUTINE_SUSPENDED;
    }
}
