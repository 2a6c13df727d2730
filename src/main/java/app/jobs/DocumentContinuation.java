/*
 * Holds the resume state of a suspended resolveArticleLink call on the view model and re-enters
 * that call when the continuation resumes.
 */
package app.jobs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DocumentContinuation extends ContinuationImpl {
    public String path;
    public Object result;
    public int label;
    public final PdfViewerViewModel viewModel;

    public DocumentContinuation(PdfViewerViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // By the usual Kotlin continuation convention, setting the sign bit of label marks this
        // call as a resumption, so resolveArticleLink carries on from its saved step.
        this.label |= Integer.MIN_VALUE;
        return PdfViewerViewModel.resolveArticleLink(this.viewModel, null, this);
    }
}
