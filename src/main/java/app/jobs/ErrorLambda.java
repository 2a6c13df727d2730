/*
 * Function1 that turns a download state into an error result when opening a PDF fails.
 */
package app.jobs;

import app.airship2.AppUtils;
import app.coroutines11.ResourceFormatter;
import app.error.ContentType;

import kotlin.jvm.functions.Function1;

public final class ErrorLambda implements Function1 {
    public final int variant;
    public final PdfViewerViewModel viewModel;
    public final Throwable error;

    public ErrorLambda(PdfViewerViewModel viewModel, Throwable error, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.error = error;
    }

    /**
     * Every variant takes the single default branch. It builds an Error from the localized
     * pdf_viewer_open_failed string and from the stored throwable, converted to a network
     * exception tagged with the PDF_VIEWER source.
     */
    @Override
    public final Object invoke(Object state) {
        int variant = this.variant;
        // The argument must be a DownloadState or null; any other type throws ClassCastException
        // before the error is built.
        DownloadState downloadState = (DownloadState) state;
        PdfViewerViewModel viewModel = this.viewModel;
        switch (variant) {
            default:
                return new Error(((ResourceFormatter) viewModel.stringResourceProvider).getStringResource(com.priraro.lamarr.R.string.pdf_viewer_open_failed), AppUtils.toNetworkException(error).withSource(ContentType.PDF_VIEWER).build());
        }
    }
}
