/*
 * Static helpers for painting text. They check a style's paragraph alignment, draw stacked lines
 * by moving the drawing state down after each one, and turn a fractional alpha into the paint's
 * 0–255 integer range.
 */
package app.ui.text;

import android.text.TextPaint;

import java.util.ArrayList;

import graphics.ContentHolder;

import app.brush.TextDecorationValues;

import graphics.BrushValue;
import graphics.ObservedState;
import graphics.PaintStyle;

import text.LineEntry;
import text.LineLayout;
import text.ParagraphStyle;
import text.TextAlignBox;
import text.TextAlignValue;
import androidx.compose.ui.text.TextStyle;

public abstract class SpanUtils {

    /**
     * ToggleStateCallback.hide assigns this shared instance instead of creating a new one.
     */
    public static final BooleanState falseState = new BooleanState(false);

    /**
     * Returns false only when a paragraph style exists and its alignment has raw value 1; a
     * missing paragraph style or alignment returns true.
     */
    public static final boolean isNotBlockStyle(TextStyle textStyle) {
        ParagraphStyle paragraphStyle = textStyle.paragraphStyle;
        TextAlignBox textAlignBox = null;
        TextAlignValue textAlignValue = paragraphStyle != null ? paragraphStyle.textAlign : null;
        if (textAlignValue != null) {
            textAlignBox = new TextAlignBox(textAlignValue.raw);
        }
        return !(textAlignBox != null && textAlignBox.value == 1);
    }

    /**
     * Draws lines top to bottom, translating down by each line's height after it is drawn. The
     * translations are not undone, so the state ends shifted by the total height.
     */
    public static final void drawItems(LineLayout lineLayout, ObservedState observedState, BrushValue brushValue, float f, PaintStyle paintStyle, TextDecorationValues textDecorationValues, ContentHolder contentHolder) {
        ArrayList arrayList = lineLayout.lines;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            LineEntry lineEntry = (LineEntry) arrayList.get(i);
            lineEntry.painter.draw(observedState, brushValue, f, paintStyle, textDecorationValues, contentHolder);
            observedState.translate(0.0f, lineEntry.painter.height());
        }
    }

    /**
     * A NaN value leaves the alpha unchanged. Other values are clamped to 0..1 and scaled: 0.5
     * becomes round(127.5) = 128, -2 becomes 0 and 3 becomes 255.
     */
    public static final void setAlphaClamped(TextPaint textPaint, float f) {
        if (!Float.isNaN(f)) {
            if (f < 0.0f) {
                f = 0.0f;
            }
            textPaint.setAlpha(Math.round((f > 1.0f ? 1.0f : f) * 255));
        }
    }
}
