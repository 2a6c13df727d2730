package app.text2;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;
import check.Preconditions;

/**
 * Span for correcting line height
 */
public final class LineHeightRatioSpan implements LineHeightSpan {

    /**
     * End offset of the last line of the span
     */
    public final int lastLine;
    public final boolean includeTop;
    public final boolean includeBottom;
    /**
     * Expected line height for particular line
     */
    public final float height;
    /**
     * Ratio used to split the height difference between top and bottom, in range [0..1].
     * Setting this to {@code -1} derives it from the font's ascent and descent.
     */
    public final float topRatio;

    /**
     * How the height difference is applied: 1 keeps the font metrics when the font is already
     * at least as tall as the target, 2 clamps shrinking of the first and last line to the font
     * metrics and also adjusts a single line that includes both top and bottom.
     */
    public final int strategy;

    /**
     * All four hold Integer.MIN_VALUE until the first chooseHeight call fills them. They are then
     * reused for every later line, so one instance assumes the same font metrics throughout.
     */
    public int ascentTop;

    public int ascentBottom;

    public int descentTop;

    public int descentBottom;

    /**
     * Difference between the font ascent and the ascent of the first line
     */
    public int additionalAscent;

    /**
     * Difference between the descent of the last line and the font descent
     */
    public int additionalDescent;

    public LineHeightRatioSpan(
        float height, int lastLine, boolean includeTop, boolean includeBottom, float topRatio, int strategy
    ) {
        this.height = height;
        this.lastLine = lastLine;
        this.includeTop = includeTop;
        this.includeBottom = includeBottom;
        this.topRatio = topRatio;
        this.strategy = strategy;
        // ascentTop is the only field checked for "not yet calculated".
        this.ascentTop = Integer.MIN_VALUE;
        this.ascentBottom = Integer.MIN_VALUE;
        this.descentBottom = Integer.MIN_VALUE;
        this.descentTop = Integer.MIN_VALUE;
        if (!(topRatio >= 0 && topRatio <= 1)) {
            if (topRatio != -1) {
                Preconditions.fail("topRatio should be in [0..1] range or -1");
            }
        }
    }

    @Override
    public void chooseHeight(CharSequence charSequence, int start, int end, int spanStart, int y, Paint.FontMetricsInt fontMetricsInt) {

        int originalHeight = fontMetricsInt.descent - fontMetricsInt.ascent;
        if (originalHeight <= 0) {
            return;
        }
        // The first line is detected by text offset 0, not by spanStart.
        boolean isFirstLine = start == 0;
        boolean isLastLine = end == lastLine;
        boolean isTopBottomDetached = includeTop && includeBottom;
        // A single line keeping both its top and bottom is left alone unless strategy 2 is used
        if (strategy != 2 && isFirstLine && isLastLine && isTopBottomDetached) {
            return;
        }
        if (ascentTop == Integer.MIN_VALUE) { // If not yet calculated

            int targetHeight = (int) (float) Math.ceil(height);
            int additionalSpace = targetHeight - originalHeight;
            // Strategy 1 keeps the font metrics on every line when the font is already tall
            // enough, caching them so later lines skip this block.
            if (additionalSpace <= 0 && strategy == 1) {
                ascentTop = ascentBottom = fontMetricsInt.ascent;
                descentTop = descentBottom = fontMetricsInt.descent;
                additionalAscent = 0;
                additionalDescent = 0;
                return;
            }
            float dynamicTopRatio = topRatio;
            if (dynamicTopRatio == -1) {
                // Ascent -30 and descent 10 give a ratio of 0.75.
                dynamicTopRatio = Math.abs((float) fontMetricsInt.ascent) / (fontMetricsInt.descent - fontMetricsInt.ascent);
            }

            // Ratio 0.75, font height 40: target 50 adds 10, offset ceil(2.5)=3, descent 13,
            // ascent -37. Target 30 gives -10, offset ceil(-7.5)=-7, descent 3, ascent -27.
            int descentOffset = (int) (float) (additionalSpace <= 0
                ? Math.ceil(additionalSpace * dynamicTopRatio)
                : Math.ceil((1.0F - dynamicTopRatio) * additionalSpace));
            descentBottom = fontMetricsInt.descent + descentOffset;
            ascentBottom = descentBottom - targetHeight;
            if (strategy != 0 && additionalSpace < 0) {
                if (strategy == 2) {
                    // With includeTop the shorter of the two ascents is used, otherwise the
                    // taller; descents follow the same rule with includeBottom.
                    ascentTop = includeTop ? Math.max(fontMetricsInt.ascent, ascentBottom)
                        : Math.min(fontMetricsInt.ascent, ascentBottom);
                    descentTop = includeBottom ? Math.min(fontMetricsInt.descent, descentBottom)
                        : Math.max(fontMetricsInt.descent, descentBottom);
                    additionalAscent = 0;
                    additionalDescent = 0;
                }
            } else {
                // includeTop keeps the font ascent on the first line; otherwise it matches the
                // inner lines.
                ascentTop = includeTop ? fontMetricsInt.ascent : ascentBottom;
                descentTop = includeBottom ? fontMetricsInt.descent : descentBottom;
                // Ascent -30 with ascentTop -37 gives additionalAscent 7.
                additionalAscent = fontMetricsInt.ascent - ascentTop;
                additionalDescent = descentTop - fontMetricsInt.descent;
            }

        }
        // A line that is both first and last takes both top values.
        fontMetricsInt.ascent = isFirstLine ? ascentTop : ascentBottom;
        fontMetricsInt.descent = isLastLine ? descentTop : descentBottom;

    }

}
