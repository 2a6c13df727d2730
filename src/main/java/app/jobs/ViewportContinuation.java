/*
 * Keeps the locals of a suspended renderPage call, namely zoom, key, index, page, the force flag,
 * a lock and a pending value, so the call can resume where it stopped.
 */
package app.jobs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewportContinuation extends ContinuationImpl {
    public int zoom;
    public int key;
    public int index;
    public int page;
    public boolean force;
    public wi1.a_2 lock;
    public Object pending;
    public Object result;
    public int label;
    public final PdfViewerViewModel viewModel;

    public ViewportContinuation(PdfViewerViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // renderPage receives zeros and false here. With the sign bit of label set, its saved step
        // and the fields above drive the resumed call.
        return this.viewModel.renderPage(0, 0, 0, false, this);
    }
}
