/*
 * Captures every argument of PdfDownloadingCoverOverlay so the overlay can be replayed later as a
 * two-argument function of a composer and a changed value. invoke casts the first argument to
 * Composer and rejects a null changed value. It then re-runs the overlay with the stored arguments
 * and the stored flag words.
 */
package app.pdfviewer.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class PdfViewerScreenInvoker implements Function2 {
    public final String source;
    public final float scale;
    public final float rotation;
    public final boolean fitWidth;
    public final float offset;
    public final Modifier pageSpec;
    public final boolean showControls;
    public final float minScale;
    public final float maxScale;
    public final int changedFlags;
    public final int defaultFlags;

    public PdfViewerScreenInvoker(String str, float f, float f2, boolean z, float f3, Modifier modifier2, boolean z2, float f4, float f5, int i, int i2) {
        this.source = str;
        this.scale = f;
        this.rotation = f2;
        this.fitWidth = z;
        this.offset = f3;
        this.pageSpec = modifier2;
        this.showControls = z2;
        this.minScale = f4;
        this.maxScale = f5;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).getClass();
        // The stored changedFlags and defaultFlags are forwarded as they are, and the changed
        // value given to invoke is not used beyond the null check.
        return PdfViewerScreenKt.PdfDownloadingCoverOverlay(this.source, this.scale, this.rotation, this.fitWidth, this.offset, this.pageSpec, this.showControls, this.minScale, this.maxScale, composer2, this.changedFlags, this.defaultFlags);
    }
}
