/*
 * Draws one bullet in the leading margin, only on a first line where the span starts. Shape 0
 * draws a filled circle, 1 a stroked ring, and any other value a filled square. The bullet is half
 * the smaller of the margin width and the text height, centred across the margin and on the text's
 * vertical middle. The span always reserves spec.baseWidth of margin. The paint, oval and rect
 * come from CardImageStyle's static scratch fields.
 */
package ui.text.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

import app.insets2.AppUtils;
import spantheme.MonospaceConfig;

public final class DotLeadingMarginSpan implements LeadingMarginSpan {
    public final Paint paint = CardImageStyle.tempPaint;
    public final RectF ovalBounds = CardImageStyle.tempRectF;
    public final Rect rectBounds = CardImageStyle.tempRect;
    public final MonospaceConfig spec;
    public final int shape;

    public DotLeadingMarginSpan(MonospaceConfig config, int shape) {
        this.spec = config;
        this.shape = shape;
    }

    @Override // android.text.style.LeadingMarginSpan
    public final void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence charSequence, int start, int end, boolean first, Layout layout) {
        RectF rectF = this.ovalBounds;
        Rect rect = this.rectBounds;
        // Later lines of the paragraph, and lines that fail isSpanStartedAt, draw nothing.
        if (first && AppUtils.isSpanStartedAt(charSequence, this, start)) {
            Paint paint2 = this.paint;
            paint2.set(paint);
            MonospaceConfig monospaceConfig = this.spec;
            int marginWidth = monospaceConfig.baseWidth;
            paint2.setColor(paint2.getColor());
            int lineWeight = monospaceConfig.lineWeight;
            // A lineWeight of 0 keeps the copied stroke width. Stroke width only matters for the
            // ring shape.
            if (lineWeight != 0) {
                paint2.setStrokeWidth(lineWeight);
            }
            int saveCount = canvas.save();
            try {
                // Bullet size is half of the smaller of margin width and text height
                int size = Math.min(marginWidth, (int) ((paint2.descent() - paint2.ascent()) + 0.5f)) / 2;
                // Centres the bullet across the margin. In that example, left-to-right text gives
                // x + 13, and right-to-left text gives x - 40 + 13.
                int left = (dir <= 0 ? x - marginWidth : x) + ((marginWidth - size) / 2);
                // The ascent and descent midpoint is -7, plus 0.5 is -6.5, which truncates to -6.
                // The top is then baseline - 6 - 6, so the bullet centres on the text's middle.
                int bulletTop = (baseline + (int) (((paint2.descent() + paint2.ascent()) / 2.0f) + 0.5f)) - (size / 2);
                int shape = this.shape;
                if (shape == 0 || shape == 1) {
                    rectF.set(left, bulletTop, size + left, size + bulletTop);
                    paint2.setStyle(shape == 0 ? Paint.Style.FILL : Paint.Style.STROKE);
                    canvas.drawOval(rectF, paint2);
                } else {
                    rect.set(left, bulletTop, size + left, size + bulletTop);
                    paint2.setStyle(Paint.Style.FILL);
                    canvas.drawRect(rect, paint2);
                }
            } finally {
                // Restores the canvas even if drawing throws, so later spans start from the same
                // canvas state.
                canvas.restoreToCount(saveCount);
            }
        }
    }

    @Override // android.text.style.LeadingMarginSpan
    public final int getLeadingMargin(boolean first) {
        return this.spec.baseWidth;
    }
}
