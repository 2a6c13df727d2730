/*
 * Replays one of two highlight composables with a captured page, scale, AppComponent, duration and
 * flags: PdfHighlightsUpdated for kind 0 and PdfHighlightsOverlay for any other kind.
 */
package app.pdfviewer.compose;

import androidx.compose.runtime.Composer;

import app.pdfviewer.PdfPage;

import kotlin.jvm.functions.Function2;

public final class FloatLambda implements Function2 {
    public final int kind;
    public final PdfPage model;
    public final float scale;
    public final AppComponent anchor;
    public final long duration;
    public final int flags;

    /**
     * Unlike the sibling lambdas, the caller supplies kind as the last argument i2, while i
     * becomes flags, so the two trailing ints must not be swapped.
     */
    public FloatLambda(PdfPage pdfPage, float f, AppComponent appComponent, long j, int i, int i2) {
        this.kind = i2;
        this.model = pdfPage;
        this.scale = f;
        this.anchor = appComponent;
        this.duration = j;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) composer;
                ((Integer) changed).getClass();
                // The changed value is only checked for null; the stored flags are what get
                // forwarded.
                return PdfViewerScreenKt.PdfHighlightsUpdated(this.model, this.scale, this.anchor, this.duration, composer2, this.flags);
            default:
                Composer composer3 = (Composer) composer;
                ((Integer) changed).getClass();
                return PdfViewerScreenKt.PdfHighlightsOverlay(this.model, this.scale, this.anchor, this.duration, composer3, this.flags);
        }
    }
}
