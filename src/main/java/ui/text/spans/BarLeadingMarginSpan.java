/*
 * Leading-margin span with two drawing kinds, both tinted by passing the text paint's colour
 * through setAlphaChannel with 25. Kind 0 fills a vertical bar in the margin and reserves
 * baseWidth of margin. Every other kind draws a horizontal band across the line, from x to the
 * canvas edge on the text side, and reserves no margin. Both constructor branches assign the same
 * values. The rect and paint are the objects held in CardImageStyle's static fields, used as
 * scratch and overwritten on every draw.
 */
package ui.text.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

import app.airship2.AppUtils;
import app.url.GeneralUtils;
import spantheme.MonospaceConfig;

public final class BarLeadingMarginSpan implements LeadingMarginSpan {
    public final int kind;
    public final MonospaceConfig style;
    public final Rect rect;
    public final Paint paint;

    public BarLeadingMarginSpan(MonospaceConfig config, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.rect = CardImageStyle.tempRect;
                this.paint = CardImageStyle.tempPaint;
                this.style = config;
                break;
            default:
                this.rect = CardImageStyle.tempRect;
                this.paint = CardImageStyle.tempPaint;
                this.style = config;
                break;
        }
    }

    @Override // android.text.style.LeadingMarginSpan
    public final void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence charSequence, int start, int end, boolean first, Layout layout) {
        switch (this.kind) {
            case 0:
                MonospaceConfig monospaceConfig = this.style;
                int explicitWidth = monospaceConfig.explicitWidth;
                // An explicitWidth of 0 means a quarter of baseWidth, rounded. For example,
                // baseWidth 24 gives (int)6.5, which is 6, and baseWidth 26 gives 7.
                int barWidth = explicitWidth == 0 ? (int) ((monospaceConfig.baseWidth * 0.25f) + 0.5f) : explicitWidth;
                Paint paint2 = this.paint;
                // Copies the text paint into the scratch paint first, so state left from an
                // earlier span's draw does not leak into this one.
                paint2.set(paint);
                int fillColor = AppUtils.setAlphaChannel(paint2.getColor(), 25);
                paint2.setStyle(Paint.Style.FILL);
                paint2.setColor(fillColor);
                // The bar sits one bar width away from x, on the side dir points to. With x 0, dir
                // 1 and barWidth 6, it covers 6 to 12. With x 100 and dir -1, the min and max give
                // 88 to 94.
                int offset = dir * barWidth;
                int edge = x + offset;
                int otherEdge = offset + edge;
                int left = Math.min(edge, otherEdge);
                int right = Math.max(edge, otherEdge);
                Rect rect = this.rect;
                rect.set(left, top, right, bottom);
                canvas.drawRect(rect, paint2);
                return;
            default:
                int center = GeneralUtils.scaleAndOffset(bottom, top, 2, top);
                Paint paint3 = this.paint;
                paint3.set(paint);
                MonospaceConfig monospaceConfig2 = this.style;
                paint3.setColor(AppUtils.setAlphaChannel(paint3.getColor(), 25));
                paint3.setStyle(Paint.Style.FILL);
                int strokeOverride = monospaceConfig2.strokeOverride;
                // A negative strokeOverride keeps the stroke width copied from the text paint.
                if (strokeOverride >= 0) {
                    paint3.setStrokeWidth(strokeOverride);
                }
                // Rounds the stroke width, halves it and rounds again. A stroke of 3.0 gives 3,
                // then 1.5, then 2, for a band 4 pixels tall. A stroke of 0 gives a band of zero
                // height.
                int halfStroke = (int) ((((int) (paint3.getStrokeWidth() + 0.5f)) / 2.0f) + 0.5f);
                int lineLeft;
                int lineRight;
                // For left-to-right text, the band runs from x to the canvas's right edge.
                // Otherwise it runs from one canvas width left of x up to x.
                if (dir > 0) {
                    lineLeft = x;
                    lineRight = canvas.getWidth();
                } else {
                    lineLeft = x - canvas.getWidth();
                    lineRight = x;
                }
                Rect rect2 = this.rect;
                rect2.set(lineLeft, center - halfStroke, lineRight, center + halfStroke);
                canvas.drawRect(rect2, paint3);
                return;
        }
    }

    @Override // android.text.style.LeadingMarginSpan
    public final int getLeadingMargin(boolean first) {
        switch (this.kind) {
            case 0:
                // Only kind 0 takes up horizontal space. Other kinds draw over the line without
                // indenting it.
                return this.style.baseWidth;
            default:
                return 0;
        }
    }
}
