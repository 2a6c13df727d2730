/*
 * Captures the full argument set of PdfPageItemUpdate, including page data, an ElapsedTimer, a
 * PagePriority, callbacks and insets. The page item can then be re-invoked later as a two-argument
 * function of a composer and a changed value. invoke casts the composer, fails on a null changed
 * value, and passes the stored fields in constructor order.
 */
package app.pdfviewer.compose;

import androidx.compose.runtime.Composer;

import app.layout.motion.ElapsedTimer;

import app.pdfviewer.PagePriority;

import app.pdfviewer.PdfPage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class PdfScreenInvoker implements Function2 {
    public final PdfPage model;
    public final int pageIndex;
    public final int pageCount;
    public final ElapsedTimer animator;
    public final PagePriority pageTransition;
    public final boolean enabled;
    public final Function1 onPageChanged;
    public final Function0 onTap;
    public final Function2 overlay;
    public final Modifier insets;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Parameter order matches the order PdfPageItemUpdate takes, except that the composer slot
     * comes before the two flag ints.
     */
    public PdfScreenInvoker(PdfPage pdfPage, int i, int i2, ElapsedTimer elapsedTimer, PagePriority pagePriority, boolean z, Function1 function1, Function0 function0, Function2 function2, Modifier modifier2, int i3, int i4) {
        this.model = pdfPage;
        this.pageIndex = i;
        this.pageCount = i2;
        this.animator = elapsedTimer;
        this.pageTransition = pagePriority;
        this.enabled = z;
        this.onPageChanged = function1;
        this.onTap = function0;
        this.overlay = function2;
        this.insets = modifier2;
        this.changedFlags = i3;
        this.defaultFlags = i4;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).getClass();
        // The flag words go through unchanged; unlike the restart branch in ScreenLambda, no
        // updateChangedFlags adjustment is made.
        return PdfViewerScreenKt.PdfPageItemUpdate(this.model, this.pageIndex, this.pageCount, this.animator, this.pageTransition, this.enabled, this.onPageChanged, this.onTap, this.overlay, this.insets, composer2, this.changedFlags, this.defaultFlags);
    }
}
