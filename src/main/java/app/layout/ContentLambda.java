/*
 * Captures a page, a scale, a layout, a colour and flags, so that a two-argument callback taking a
 * Composer and an Integer can draw highlights for that page later. The kind chosen at construction
 * picks which of two highlight functions in PdfViewerComposeKt receives the captured values.
 */
package app.layout;

import androidx.compose.runtime.Composer;

import app.jobs.PdfPage;

import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final PdfPage pdfState;
    public final long color;
    public final float scale;
    public final int flags;
    public final RectList pageLayout;
    public final int kind;

    public ContentLambda(PdfPage pdfState, float scale, RectList pageLayout, long color, int flags, int kind) {
        this.kind = kind;
        this.pdfState = pdfState;
        this.scale = scale;
        this.pageLayout = pageLayout;
        this.color = color;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Kind 0 goes to PdfHighlights2. Every other value, negatives included, falls to
        // PdfHighlights with identical arguments.
        switch (this.kind) {
            case 0:
                // The Integer argument is cast and dereferenced below, so null or another type
                // throws before anything is drawn. Its value is then dropped in favour of the
                // stored flags.
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                return PdfViewerComposeKt.PdfHighlights2(pdfState, scale, pageLayout, color, composer, flags);
            default:
                Composer composer2 = (Composer) o;
                ((Integer) o1).getClass();
                return PdfViewerComposeKt.PdfHighlights(pdfState, scale, pageLayout, color, composer2, flags);
        }
    }
}
