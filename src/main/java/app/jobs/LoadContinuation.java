/*
 * Resumes a suspended openDocument call on the view model and wraps the finished outcome.
 */
package app.jobs;

import java.io.Serializable;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public String path;
    public Object result;
    public int label;
    public final PdfViewerViewModel viewModel;

    public LoadContinuation(PdfViewerViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks a resumption, so openDocument continues from its
        // saved step.
        this.label |= Integer.MIN_VALUE;
        Serializable document = PdfViewerViewModel.openDocument(this.viewModel, null, this);
        // The COROUTINE_SUSPENDED marker is passed up unchanged so that the caller suspends too;
        // only a finished result is wrapped in we1.s_2.
        if (document == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return document;
        }
        return new we1.s_2(document);
    }
}
