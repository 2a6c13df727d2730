/*
 * Adds extraHeight below only the line on which this span ends, leaving space after the span's
 * last line and none between its inner lines. Both descent and bottom are raised so the added
 * space counts in the line's height.
 */
package ui.text.spans;

import android.graphics.Paint;
import android.text.Spanned;
import android.text.style.LineHeightSpan;

public final class ExtraLineHeightSpan implements LineHeightSpan {
    public final int extraHeight;

    public ExtraLineHeightSpan(int extraHeight) {
        this.extraHeight = extraHeight;
    }

    @Override // android.text.style.LineHeightSpan
    public final void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
        // The text must be a Spanned, or the cast throws ClassCastException.
        int spanEnd = ((Spanned) text).getSpanEnd(this);
        // The end - 1 case covers a line whose range includes a trailing newline. A span ending at
        // 10 on a line ending at 11 still matches.
        if (spanEnd == end || spanEnd == end - 1) {
            fm.descent += this.extraHeight;
            fm.bottom += this.extraHeight;
        }
    }
}
