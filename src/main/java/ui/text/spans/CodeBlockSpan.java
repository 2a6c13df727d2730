/*
 * Span for monospace text blocks. It sets Typeface.MONOSPACE at 87% of the current size in both
 * updateMeasureState and updateDrawState, so measured widths match what is drawn. Behind each line
 * it fills a rectangle from the margin edge to the far side of the canvas, in the text colour
 * passed through setAlphaChannel with 25. It reserves spec.labelWidth of leading margin. bounds
 * and fillPaint are CardImageStyle's static scratch objects, reused on every draw.
 */
package ui.text.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.text.style.MetricAffectingSpan;

import app.airship2.AppUtils;
import spantheme.MonospaceConfig;

public final class CodeBlockSpan extends MetricAffectingSpan implements LeadingMarginSpan {
    public final Rect bounds = CardImageStyle.tempRect;
    public final Paint fillPaint = CardImageStyle.tempPaint;
    public final MonospaceConfig spec;

    public CodeBlockSpan(MonospaceConfig config) {
        this.spec = config;
    }

    @Override // android.text.style.LeadingMarginSpan
    public final void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence charSequence, int start, int end, boolean first, Layout layout) {
        Paint.Style style = Paint.Style.FILL;
        Paint paint2 = this.fillPaint;
        paint2.setStyle(style);
        // Only style and colour are set on the scratch paint. Any other state left by an earlier
        // user of that shared paint stays in place.
        paint2.setColor(AppUtils.setAlphaChannel(paint.getColor(), 25));
        int left = x;
        int right;
        // With x 20 and a 300-wide canvas, left-to-right text fills 20 to 300. Right-to-left text
        // with x 280 fills -20 to 280.
        if (dir > 0) {
            right = canvas.getWidth();
        } else {
            left = x - canvas.getWidth();
            right = x;
        }
        Rect rect = this.bounds;
        rect.set(left, top, right, bottom);
        canvas.drawRect(rect, paint2);
    }

    @Override // android.text.style.LeadingMarginSpan
    public final int getLeadingMargin(boolean first) {
        return this.spec.labelWidth;
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint paint) {
        // Throws NullPointerException if spec is null. Its value is not otherwise used.
        this.spec.getClass();
        paint.setTypeface(Typeface.MONOSPACE);
        // For example, a 14px size becomes 12.18px. The same factor must be used in
        // updateMeasureState below, or line widths will not match the drawn text.
        paint.setTextSize(paint.getTextSize() * 0.87f);
    }

    @Override // android.text.style.MetricAffectingSpan
    public final void updateMeasureState(TextPaint paint) {
        this.spec.getClass();
        paint.setTypeface(Typeface.MONOSPACE);
        paint.setTextSize(paint.getTextSize() * 0.87f);
    }
}
