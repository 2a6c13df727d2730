/*
 * Snaps a dragged element horizontally to whichever edge is nearer while keeping its vertical
 * position, reading and writing a packed x/y offset held in one MutableState.
 */
package app.main;

import androidx.compose.runtime.MutableState;

import app.bugs2.Density;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import geometry.OffsetValue;

import stateutil.ToStringAppender;

public final class ComputeOffsetFunction implements Function0 {
    public final Density density;
    public final float size;
    public final float offset;
    public final float padding;
    public final MutableState state;

    public ComputeOffsetFunction(Density density, float size, float offset, float padding, MutableState state) {
        this.density = density;
        this.size = size;
        this.offset = offset;
        this.padding = padding;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Travel width is the padding in pixels minus the element size. For example, padding of
        // 400 px and size 100 give 300, so half is 150.
        float width = this.density.toPx_0680j_4(this.padding) - this.size;
        MutableState state = this.state;
        float x = Float.intBitsToFloat((int) (DebugFabKt.getPackedSize(state) >> 32));
        float half = width / (float) 2;
        float offset = this.offset;
        // Snap to the nearer horizontal edge.
        float newX = x < half ? -offset : offset + width;
        float y = Float.intBitsToFloat((int) (((OffsetValue) state.getValue()).packedValue & 4294967295L));
        // X goes in the high 32 bits and y in the low 32. With width 300, an x of 100 gives
        // -offset and an x of 200 gives offset + 300.
        ToStringAppender.setPacked(state, (long) Float.floatToRawIntBits(newX) << 32 | (long) Float.floatToRawIntBits(y) & 4294967295L);
        return Unit.INSTANCE;
    }
}
