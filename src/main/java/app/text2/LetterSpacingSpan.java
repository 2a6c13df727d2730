/*
 * Sets a fixed letter spacing, given in ems as setLetterSpacing expects, on both paints so that
 * measured widths match drawn text.
 */
package app.text2;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class LetterSpacingSpan extends MetricAffectingSpan {

    public final float spacing;

    public LetterSpacingSpan(float spacing) {
        this.spacing = spacing;
    }

    @Override
    public void updateDrawState(TextPaint drawState) {
        drawState.setLetterSpacing(spacing);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        textPaint.setLetterSpacing(spacing);
    }

}
