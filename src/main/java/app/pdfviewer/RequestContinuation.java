/*
 * Saves the resume value and label while MultiCaseCollector.downloadPdf is suspended. It resumes
 * that call by passing null as the first argument and itself as the continuation.
 */
package app.pdfviewer;

import app.sync.MultiCaseCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RequestContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MultiCaseCollector source;

    public RequestContinuation(MultiCaseCollector multiCaseCollector, Continuation completion) {
        super(completion);
        this.source = multiCaseCollector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.source.downloadPdf(null, this);
    }
}
