/*
 * Draws a text label in the leading margin, right-aligned against the text, on a first line where
 * the span starts. The margin is spec.baseWidth, widened to the label's measured width when the
 * label is wider. lastWidth is only set while drawing, so getLeadingMargin reports the wider
 * margin only on calls made after a draw. paint is CardImageStyle's static scratch paint.
 */
package ui.text.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

import app.insets2.AppUtils;
import spantheme.MonospaceConfig;

public final class LabelLeadingMarginSpan implements LeadingMarginSpan {
    public int lastWidth;
    public final Paint paint = CardImageStyle.tempPaint;
    public final MonospaceConfig spec;
    public final String text;

    public LabelLeadingMarginSpan(MonospaceConfig config, String str) {
        this.spec = config;
        this.text = str;
    }

    @Override // android.text.style.LeadingMarginSpan
    public final void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence charSequence, int start, int end, boolean first, Layout layout) {
        if (first && AppUtils.isSpanStartedAt(charSequence, this, start)) {
            Paint paint2 = this.paint;
            paint2.set(paint);
            MonospaceConfig monospaceConfig = this.spec;
            paint2.setColor(paint2.getColor());
            int lineWeight = monospaceConfig.lineWeight;
            if (lineWeight != 0) {
                paint2.setStrokeWidth(lineWeight);
            }
            String str = this.text;
            // Rounds the measured width. For example, 11.6 becomes 12.
            int textWidth = (int) (paint2.measureText(str) + 0.5f);
            int marginWidth = monospaceConfig.baseWidth;
            // A label wider than the margin widens the margin to fit it
            if (textWidth > marginWidth) {
                this.lastWidth = textWidth;
                marginWidth = textWidth;
            } else {
                this.lastWidth = 0;
            }
            // Places the label's end at the text edge of the margin. With dir 1, x 0, margin 40
            // and text 12, it draws at 28. With dir -1 and x 400, it draws at 388 and ends at 400.
            int textX = dir > 0 ? (marginWidth * dir) + x - textWidth : (marginWidth - textWidth) + ((dir * marginWidth) + x);
            canvas.drawText(str, textX, baseline, paint2);
        }
    }

    @Override // android.text.style.LeadingMarginSpan
    public final int getLeadingMargin(boolean first) {
        // Never reports less than baseWidth, and reports the label width only once a draw has
        // recorded it.
        return Math.max(this.lastWidth, this.spec.baseWidth);
    }
}
