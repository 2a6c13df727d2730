/*
 * Metric-affecting style span. Kind 0 slants text with a skew of -0.25, and every other kind turns
 * on fake bold. Each change is applied the same way when measuring and when drawing, so line
 * widths match the rendered glyphs.
 */
package ui.text.spans;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class StyleSpan2 extends MetricAffectingSpan {
    public final int styleKind;

    public StyleSpan2(int styleKind) {
        this.styleKind = styleKind;
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint paint) {
        switch (this.styleKind) {
            case 0:
                // A negative skew leans the glyph tops to the right, giving a synthetic italic.
                paint.setTextSkewX(-0.25f);
                break;
            default:
                paint.setFakeBoldText(true);
                break;
        }
    }

    @Override // android.text.style.MetricAffectingSpan
    public final void updateMeasureState(TextPaint paint) {
        switch (this.styleKind) {
            case 0:
                paint.setTextSkewX(-0.25f);
                break;
            default:
                paint.setFakeBoldText(true);
                break;
        }
    }
}
