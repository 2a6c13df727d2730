/*
 * Sets each line under the span to a fixed pixel height, the height field rounded up, while
 * keeping the font's split around the baseline. A line whose metric height is zero or negative is
 * left unchanged.
 */
package app.text2;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class LineHeightScaleSpan implements LineHeightSpan {

    public final float height;

    public LineHeightScaleSpan(float height) {
        this.height = height;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {

        int originalHeight = fm.descent - fm.ascent;
        if (originalHeight <= 0) {
            return;
        }

        int targetHeight = (int) (float) Math.ceil(height);
        float ratio = targetHeight * 1.0F / originalHeight;

        // Scale the descent proportionally and give the rest of the target height to the ascent
        fm.descent = (int) Math.ceil((double) fm.descent * ratio);
        // Example: ascent -16, descent 4 and height 30 give ratio 1.5, descent 6 and ascent -24,
        // so the line is exactly 30px.
        fm.ascent = fm.descent - targetHeight;

    }

}
