package app.text2;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Span that applies a letter spacing given in pixels by converting it to ems of the current text size
 */
public final class RelativeLetterSpacingSpan extends MetricAffectingSpan {

    public final float spacing;

    public RelativeLetterSpacingSpan(float spacing) {
        this.spacing = spacing;
    }

    @Override
    public void updateDrawState(TextPaint drawState) {
        // Spacing 2 px at text size 16 and scale 1 gives 0.125 em.
        float div = drawState.getTextSize() * drawState.getTextScaleX();
        // Zero size or scale would divide by zero, so the paint keeps its spacing.
        if (div == 0) return;
        drawState.setLetterSpacing(spacing / div);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        float div = textPaint.getTextSize() * textPaint.getTextScaleX();
        if (div == 0) return;
        textPaint.setLetterSpacing(spacing / div);
    }

}
