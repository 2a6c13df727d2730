/*
 * Stores the page index, page window, step, force flag, mutex and state of
 * PdfViewerViewModel.renderPage while it is suspended, and resumes that call.
 */
package app.pdfviewer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class PageRenderContinuation extends ContinuationImpl {
    public int pageIndex;
    public int currentPage;
    public int keepRange;
    public int step;
    public boolean force;
    public Mutex mutex;
    public Object state;
    public Object result;
    public int label;
    public final PdfViewerViewModel owner;

    public PageRenderContinuation(PdfViewerViewModel pdfViewerViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = pdfViewerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Passes zeros and false as the arguments, so anything renderPage needs on resumption can
        // only come from this object's fields.
        return this.owner.renderPage(0, 0, 0, false, this);
    }
}
