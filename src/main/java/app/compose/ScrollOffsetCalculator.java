/*
 * Places a content box next to an anchor rectangle inside a window and returns its x/y position
 * packed into one long. Window and content sizes arrive packed the same way: width in the high 32
 * bits, height in the low 32 bits. calculatePosition picks a strategy from the mode fixed at
 * construction, either one of three helpers or an inline below-else-above placement. Modes 5 and 6
 * choose between the two side-placement helpers by layout direction, each the mirror of the other.
 * Every strategy tries a preferred side first, keeps spacing as the gap to the anchor, and flips
 * to the opposite side when the content would leave the window.
 */
package app.compose;

import calc.HashCombiner;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.layout.MeasureScope;
import dispatch2.OffsetCalculator;

public final class ScrollOffsetCalculator implements OffsetCalculator {
    /**
     * Selects the strategy: 2 uses the inline below/above code, 3 and 4 the side helpers, 5 and 6
     * depend on direction, and 1 or any unlisted value uses offsetFromStart.
     */
    public final int mode;
    public final int spacing;

    public ScrollOffsetCalculator(int mode, int spacing) {
        this.mode = mode;
        this.spacing = spacing;
    }

    // Results are packed with x in the high 32 bits and y in the low 32 bits.
    @Override // dispatch2.OffsetCalculator
    public final long calculatePosition(MeasureScope anchor, long windowSize, LayoutDirection layoutDirection, long contentSize) {

        int mode = this.mode;
        if (mode == 3) {
            return offsetFromEnd(anchor, contentSize);
        }
        if (mode == 4) {
            return offsetFromEndWrapped(anchor, contentSize, windowSize);
        }
        if (mode == 1) {
            return offsetFromStart(anchor, contentSize, windowSize);
        }
        if (mode == 2) {
            int left = anchor.left;
            int width = anchor.getWidth();
            // Content width is taken from the high 32 bits; the height is read further down from
            // the low 32 bits through the 0xFFFFFFFF mask.
            int contentWidth = (int) (contentSize >> 32);
            int x = HashCombiner.combine(width, contentWidth, 2, left);
            // If x lands left of the window, the content is aligned to the anchor's left edge. If
            // its right edge passes the window width, it is aligned to the anchor's right edge
            // instead.
            if (x < 0) {
                x = anchor.left;
            } else if (x + contentWidth > (int) (windowSize >> 32)) {
                x = anchor.right - contentWidth;
            }
            int bottom = anchor.bottom;
            int spacing = this.spacing;
            // Below the anchor is preferred. Example: top 80, bottom 100, spacing 8, height 50,
            // window height 140. That gives y = 108, and 158 > 140, so y becomes 80 - 50 - 8 = 22,
            // above the anchor.
            int y = bottom + spacing;
            int contentHeight = (int) (contentSize & 4294967295L);
            if (y + contentHeight > ((int) (windowSize & 4294967295L))) {
                y = (anchor.top - contentHeight) - spacing;
            }
            // y is masked to its low 32 bits so that a negative y cannot sign-extend over the x
            // half.
            return ((long) x) << 32 | (((long) y) & 4294967295L);
        }
        if (mode == 5) {
            // In Ltr the content goes to the anchor's left first (offsetFromEnd); otherwise it
            // goes to the right first. Mode 6 swaps the two.
            return layoutDirection == LayoutDirection.Ltr ? offsetFromEnd(anchor, contentSize) : offsetFromEndWrapped(anchor, contentSize, windowSize);
        }
        if (mode == 6) {
            return layoutDirection == LayoutDirection.Ltr ? offsetFromEndWrapped(anchor, contentSize, windowSize) : offsetFromEnd(anchor, contentSize);
        }
        return offsetFromStart(anchor, contentSize, windowSize);
    }

    /**
     * Uses the same horizontal rule as mode 2 but prefers above the anchor: y = top - height -
     * spacing. When that is negative it falls back to anchor.bottom + spacing. For example, top
     * 30, height 40, spacing 8 gives -18, so the content goes below.
     */
    public final long offsetFromStart(MeasureScope anchor, long contentSize, long windowSize) {
        int left = anchor.left;
        int width = anchor.getWidth();
        int contentWidth = (int) (contentSize >> 32);
        int x = HashCombiner.combine(width, contentWidth, 2, left);
        if (x < 0) {
            x = anchor.left;
        } else if (x + contentWidth > (int) (windowSize >> 32)) {
            x = anchor.right - contentWidth;
        }
        int spaceAbove = anchor.top - ((int) (contentSize & 4294967295L));
        int spacing = this.spacing;
        int y = spaceAbove - spacing;
        if (y < 0) {
            y = anchor.bottom + spacing;
        }
        return ((long) x) << 32 | (((long) y) & 4294967295L);
    }

    /**
     * Prefers the anchor's left side. Example: left 50, width 60, spacing 8 gives x = -18, which
     * is negative, so x = right + 8. y centres the content on the anchor: top 100, bottom 140,
     * height 20 gives (240 - 20) / 2 = 110.
     */
    public final long offsetFromEnd(MeasureScope anchor, long contentSize) {
        int left = anchor.left;
        int contentWidth = (int) (contentSize >> 32);
        int spacing = this.spacing;
        int x = left - (contentWidth + spacing);
        if (x < 0) {
            x = anchor.right + spacing;
        }
        int verticalSpan = anchor.top + anchor.bottom;
        return ((long) x) << 32 | (((long) ((verticalSpan - ((int) (contentSize & 4294967295L))) / 2)) & 4294967295L);
    }

    /**
     * Prefers the anchor's right side and moves to its left only when x + width passes the window
     * width. Vertical centring is the same as in offsetFromEnd.
     */
    public final long offsetFromEndWrapped(MeasureScope anchor, long contentSize, long windowSize) {
        int spacing = this.spacing;
        int x = anchor.right + spacing;
        int contentWidth = (int) (contentSize >> 32);
        if (x + contentWidth > ((int) (windowSize >> 32))) {
            x = anchor.left - (contentWidth + spacing);
        }
        int verticalSpan = anchor.top + anchor.bottom;
        return ((long) x) << 32 | (((long) ((verticalSpan - ((int) (contentSize & 4294967295L))) / 2)) & 4294967295L);
    }
}
