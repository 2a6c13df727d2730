/*
 * Builds a draw-with-content step. On each invoke it makes a GradientShader from the DrawContext
 * with a radius of half the draw width and turns the packed color into a Brush2. It then draws
 * through a MultiStateReducer of variant 1 that also carries the captured action and flag.
 */
package app.home;

import drawing.DrawContext;
import graphics.Brush2;
import graphics.ColorConverter;
import graphics.GradientShader;

import explore.MultiStateReducer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OffsetPositionFunction implements Function1 {
    public final long color;
    public final Function0 action;
    public final boolean flag;

    public OffsetPositionFunction(long j, Function0 function0, boolean z) {
        this.color = j;
        this.action = function0;
        this.flag = z;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        DrawContext drawWithContent = (DrawContext) obj;
        // Radius is half the width stored in the upper 32 bits of the packed size
        GradientShader shader = GradientUtils.createShader(drawWithContent, Float.intBitsToFloat((int) (drawWithContent.scope.size() >> 32)) / 2.0f);
        Brush2 brush = ColorConverter.toBrush(this.color);
        // The shader is rebuilt on each call, so its radius follows the current draw size.
        return drawWithContent.drawWith(new MultiStateReducer(1, this.action, shader, brush, this.flag));
    }
}
