/*
 * Turns a failure while opening a PDF into an ErrorState that replaces whatever view state it is
 * given. The ErrorState pairs a localized open-failed message with an app error built from the
 * stored Throwable.
 */
package app.pdfviewer;

import app.article.ui.ResourceStringFormatter;

import app.error.ContentType;

import app.util4.ErrorUtils;

import kotlin.jvm.functions.Function1;

public final class OpenFailedMapper implements Function1 {
        public final int kind;
        public final Throwable error;
        public final PdfViewerViewModel state;

    public OpenFailedMapper(PdfViewerViewModel pdfViewerViewModel, Throwable th, int i2) {
        this.kind = i2;
        this.state = pdfViewerViewModel;
        this.error = th;
    }

    @Override
    public final Object invoke(Object obj) {
        int i2 = this.kind;
        // The incoming state is only cast and never read, so an argument that is not a ViewState
        // throws ClassCastException.
        ViewState loadingState = (ViewState) obj;
        switch (i2) {
            case 0:
                // Tags the converted error with ContentType.PDF_VIEWER. Both branches build the
                // same state, so kind does not change the result.
                return new ErrorState(((ResourceStringFormatter) this.state.stringResourceProvider).getString3(com.priraro.lamarr.R.string.pdf_viewer_open_failed), ErrorUtils.toAppError(this.error).withContentType(ContentType.PDF_VIEWER).build());
            default:
                return new ErrorState(((ResourceStringFormatter) this.state.stringResourceProvider).getString3(com.priraro.lamarr.R.string.pdf_viewer_open_failed), ErrorUtils.toAppError(this.error).withContentType(ContentType.PDF_VIEWER).build());
        }
    }
}
