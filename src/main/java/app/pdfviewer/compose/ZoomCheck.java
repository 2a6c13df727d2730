/*
 * Reads an ElapsedTimer's scale on demand: kind 0 answers whether the view is zoomed past 1.05,
 * and other kinds return the scale itself.
 */
package app.pdfviewer.compose;

import app.layout.motion.ElapsedTimer;

import kotlin.jvm.functions.Function0;

public final class ZoomCheck implements Function0 {
    public final int kind;
    public final ElapsedTimer animator;

    public ZoomCheck(ElapsedTimer elapsedTimer, int i) {
        this.kind = i;
        this.animator = elapsedTimer;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        ElapsedTimer elapsedTimer = this.animator;
        switch (i) {
            case 0:
                // The comparison is strict, so a scale of exactly 1.05 is not zoomed while 1.06
                // is.
                return Boolean.valueOf(elapsedTimer.getScale() > 1.05f);
            default:
                return Float.valueOf(elapsedTimer.getScale());
        }
    }
}
