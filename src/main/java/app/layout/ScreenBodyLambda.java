/*
 * Captures every argument of PdfPageItem2 so the page item can be drawn again later from just a
 * Composer and an Integer. Those arguments are the document, page position, zoom state, view mode,
 * loading flag, callbacks, content slot and modifier. invoke forwards the captured values in a
 * fixed order and returns whatever PdfPageItem2 returns.
 */
package app.layout;

import androidx.compose.runtime.Composer;

import app.jobs.PdfPage;
import app.jobs.PdfViewMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import zoom.ImageViewerState;

public final class ScreenBodyLambda implements Function2 {
    public final boolean isLoading;
    /**
     * pageIndex and pageCount are forwarded here without any range check.
     */
    public final int pageCount;
    public final int pageIndex;
    public final Function1 onPageChange;
    public final Function0 onBack;
    public final Function2 content;
    public final rm.t modifier;
    /**
     * Both changed masks are passed through exactly as stored. The Integer given to invoke never
     * replaces them.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final ImageViewerState zoomState;
    public final PdfViewMode viewMode;
    public final PdfPage pdfDocument;

    public ScreenBodyLambda(PdfPage pdfDocument, int pageIndex, int pageCount, ImageViewerState zoomState, PdfViewMode viewMode, boolean isLoading, Function1 onPageChange, Function0 onBack, Function2 content, rm.t modifier, int changedFlags, int changedFlags1) {
        this.pdfDocument = pdfDocument;
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
        this.zoomState = zoomState;
        this.viewMode = viewMode;
        this.isLoading = isLoading;
        this.onPageChange = onPageChange;
        this.onBack = onBack;
        this.content = content;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // o must be a Composer. The Integer is cast and dereferenced on the next line, so null or
        // another type throws, but its value is not used.
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        return PdfViewerComposeKt.PdfPageItem2(pdfDocument, pageIndex, pageCount, zoomState, viewMode, isLoading, onPageChange, onBack, content, modifier, composer, changedFlags, changedFlags1);
    }
}
