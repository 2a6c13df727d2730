/*
 * Holds the resume value, label and path while PdfViewerViewModel.resolveArticleLink is suspended,
 * and re-enters it with null as the link argument.
 */
package app.pdfviewer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DocumentContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PdfViewerViewModel owner;
    public String path;

    public DocumentContinuation(PdfViewerViewModel pdfViewerViewModel, ContinuationImpl completion) {
        super(completion);
        this.owner = pdfViewerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Returns the result as it is, without the Result wrapping that LoadDocumentContinuation
        // applies.
        return PdfViewerViewModel.resolveArticleLink(this.owner, null, this);
    }
}
