/*
 * Groups stateless text-drawing helpers with one shared empty BlockquoteBodyItemContent: a span
 * visibility test, a loop that draws line entries in turn, and an alpha setter.
 */
package app.text;

import android.text.TextPaint;

import java.util.ArrayList;

import lo.m;

import ym.d1_2;
import ym.r_2;

import zn.k_2;
import zn.p;
import zn.q0_2;
import zn.x_2;
import zn.z_2;

public abstract class SpanPaintUtils {
    public static final BlockquoteBodyItemContent emptyState = new BlockquoteBodyItemContent(false);

    /**
     * Returns false only when style, its options and a k_2 built from options.b all exist and that
     * k_2's a equals 1; any null link counts as visible.
     */
    public static final boolean isSpanVisible(q0_2 span) {
        z_2 style = span.c;
        x_2 options;
        k_2 mode;
        if (style != null && (options = style.b) != null) {
            mode = new k_2(options.b);
        } else {
            mode = null;
        }
        return !(mode != null && mode.a == 1);
    }

    public static final void drawLines(p componentProvider, r_2 canvas, ym.p brush, float f, d1_2 drawStyle, m drawTransform, an.f_2 bleed) {
        ArrayList arrayList = componentProvider.h;
        int size = arrayList.size();
        // Entries are drawn in list order, each followed by canvas.j(0, its b()); an empty list
        // draws nothing.
        for (int i = 0; i < size; i++) {
            zn.r_2 entry = (zn.r_2) arrayList.get(i);
            entry.a.g(canvas, brush, f, drawStyle, drawTransform, bleed);
            canvas.j(0.0f, entry.a.b());
        }
    }

    /**
     * NaN leaves alpha untouched; otherwise the value is clamped to 0..1 and scaled with rounding,
     * so 0.5 gives 128, 1.7 gives 255 and -0.2 gives 0.
     */
    public static final void setAlphaClamped(TextPaint textPaint, float f) {
        if (Float.isNaN(f)) {
            return;
        }
        if (f < 0.0f) {
            f = 0.0f;
        }
        if (f > 1.0f) {
            f = 1.0f;
        }
        textPaint.setAlpha(Math.round(f * 255));
    }
}
