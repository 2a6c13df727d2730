/*
 * Lets a sheet, tracked by sheetState, take vertical drag before the inner list does. The sheet
 * consumes negative drag while it can scroll forward, and positive drag only once listState can no
 * longer scroll back.
 */
package app.player.composables;

import app.nestedscroll.NestedScrollConnection;

import androidx.compose.foundation.lazy.LazyListState;

public final class SheetNestedScrollConnection implements NestedScrollConnection {
    public final LazyListState sheetState;
    public final LazyListState listState;

    public SheetNestedScrollConnection(LazyListState sheetState, LazyListState listState) {
        this.sheetState = sheetState;
        this.listState = listState;
    }

    @Override
    public final long onPreScroll_OzD1aCk(long available, int source) {
        // The offset packs x in the high 32 bits and y in the low 32 bits.
        float delta = Float.intBitsToFloat((int) (available & 0xffffffffL));
        LazyListState sheet = this.sheetState;
        if (delta < 0.0F && sheet.canScrollForward()) {
            // dispatchRawDelta works in the opposite sign. For example, a delta of -30 with 20
            // accepted gives consumed = -20, which leaves -10 for the list.
            float consumed = -sheet.scrollableState.dispatchRawDelta(-delta);
            return (long) Float.floatToRawIntBits(0.0F) << 32 | (Float.floatToRawIntBits(consumed) & 0xffffffffL);
        }
        if (delta > 0.0F && !listState.canScrollBackward() && sheet.canScrollBackward()) {
            float consumed = -sheet.scrollableState.dispatchRawDelta(-delta);
            return (long) Float.floatToRawIntBits(0.0F) << 32 | (Float.floatToRawIntBits(consumed) & 0xffffffffL);
        }
        // Zero packs 0 on both axes, so the list receives the whole delta.
        return 0L;
    }
}
