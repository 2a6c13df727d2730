/*
 * Applies one of three text styles, chosen by mode, to both the drawing and measuring paints. Mode
 * 0 sets font feature settings from a String, mode 1 sets a Typeface, and any other mode applies
 * the monospace code style. Each branch casts value directly, so the caller must pair each mode
 * with its value type or a ClassCastException follows. Drawing and measuring set the same typeface
 * and size so measured widths match drawn text, and only drawing adds the background.
 */
package app.text2;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import style.MonospaceConfig;
import app.airship2.AppUtils;

public final class FontSpan extends MetricAffectingSpan {

    public final int mode;
    public final Object value;

    public FontSpan(Object value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public void updateDrawState(TextPaint drawState) {
        switch (mode) {
            case 0:
                drawState.setFontFeatureSettings((String) value);
                break;
            case 1:
                drawState.setTypeface((Typeface) value);
                break;
            default: {
                // Code style: monospace at 87% size on a faint background of the text color
                MonospaceConfig cfg = (MonospaceConfig) value;
                drawState.setTypeface(Typeface.MONOSPACE);
                // Multiplies whatever size the paint already has, so at 20px the text becomes
                // 17.4px, and nested code spans shrink again.
                drawState.setTextSize(drawState.getTextSize() * 0.87F);
                drawState.bgColor = AppUtils.setAlphaChannel(drawState.getColor(), 25);
                break;
            }
        }
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        switch (mode) {
            case 0:
                textPaint.setFontFeatureSettings((String) value);
                break;
            case 1:
                textPaint.setTypeface((Typeface) value);
                break;
            default: {
                MonospaceConfig cfg = (MonospaceConfig) value;
                textPaint.setTypeface(Typeface.MONOSPACE);
                textPaint.setTextSize(textPaint.getTextSize() * 0.87F);
                break;
            }
        }
    }

}
