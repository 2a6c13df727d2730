/*
 * Holds the resume state of a suspended downloadPdf call on a PdfViewerCollector and re-enters
 * that call when the continuation resumes.
 */
package app.jobs;

import app.coroutines.PdfViewerCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateSyncFlagsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PdfViewerCollector collector;

    public UpdateSyncFlagsContinuation(PdfViewerCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit in label tells downloadPdf that it is being resumed with this object, not
        // started afresh.
        this.label |= Integer.MIN_VALUE;
        return this.collector.downloadPdf(null, this);
    }
}
