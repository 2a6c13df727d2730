/*
 * Applies the same change to the draw and measure paints and adds to the value the paint already
 * holds, so stacked spans accumulate.
 */
package app.text2;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Span that either shifts the baseline by a fraction of the ascent (mode 0) or adds skew to the text
 */
public final class VerticalShiftSpan extends MetricAffectingSpan {

    public final float shift;
    public final int mode;

    public VerticalShiftSpan(float shift, int mode) {
        this.mode = mode;
        this.shift = shift;
    }

    @Override
    public void updateDrawState(TextPaint drawState) {
        switch (mode) {
            case 0:
                // ascent() is negative, so a positive shift moves the baseline up. With ascent -20
                // and shift 0.3, ceil(-6.0) gives -6, which raises the text by 6px.
                drawState.baselineShift += (int) (float) Math.ceil(drawState.ascent() * shift);
                break;
            default:
                // A negative shift slants the glyphs to the right, like a synthetic italic.
                drawState.setTextSkewX(drawState.getTextSkewX() + shift);
                break;
        }
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        switch (mode) {
            case 0:
                textPaint.baselineShift += (int) (float) Math.ceil(textPaint.ascent() * shift);
                break;
            default:
                textPaint.setTextSkewX(textPaint.getTextSkewX() + shift);
                break;
        }
    }

}
