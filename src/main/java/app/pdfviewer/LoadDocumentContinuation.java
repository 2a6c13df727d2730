/*
 * Keeps the suspended state of PdfViewerViewModel.openPdfAndCountPages so the call can resume: the
 * last resume value, a label and a path.
 */
package app.pdfviewer;

import java.io.Serializable;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadDocumentContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PdfViewerViewModel owner;
    public String path;

    public LoadDocumentContinuation(PdfViewerViewModel pdfViewerViewModel, ContinuationImpl completion) {
        super(completion);
        this.owner = pdfViewerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of label while keeping its lower bits, then re-enters the call with
        // null as the path argument.
        this.label |= Integer.MIN_VALUE;
        Serializable openPdfAndCountPages = PdfViewerViewModel.openPdfAndCountPages(this.owner, null, this);
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A COROUTINE_SUSPENDED marker is passed through unchanged, and any other value is wrapped
        // in a Result.
        return openPdfAndCountPages == coroutineSingletons ? openPdfAndCountPages : new Result(openPdfAndCountPages);
    }
}
