/*
 * Holds two deferred actions behind one Function0, and the constructor that was used fixes which
 * one runs. Kind 0 reads a line index from a lazy value and snaps a selection endpoint to the
 * start or end of that line. Kind 1 passes a MenuNavigationData to a callback.
 */
package app.coroutine;

import bf1.m;
import com.priraro.liskov.core.model.menu.MenuItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.explore.navigation.MenuNavigationData;
import zn.m0_2;
import zn.p;
import zn.p0;

public final class MenuItemAction implements Function0 {
    public final int kind;
    public final Object source;
    /**
     * For kind 0, start is the offset being moved and end is the offset it must not collapse onto;
     * for kind 1, both are passed on increased by one.
     */
    public final int start;
    public final int end;
    public final Object second;
    public final Object third;

    public MenuItemAction(y owner, int i, int i2, z0_2 selectionState, m lazyLine) {
        kind = 0;
        source = owner;
        start = i;
        end = i2;
        second = selectionState;
        third = lazyLine;
    }

    public MenuItemAction(Function1 function1, String str, MenuItem menuItem, int i, int i2) {
        kind = 1;
        source = function1;
        second = str;
        third = menuItem;
        start = i;
        end = i2;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                y owner = (y) source;
                z0_2 state = (z0_2) second;
                int line = ((Number) ((m) third).getValue()).intValue();
                boolean startHandle = state.a();
                boolean crossed = state.f() == j_2.CROSSED;
                long range = owner.f.l(start);
                m0_2 layout = owner.f;
                p paragraph = layout.b;
                int stable = p0.c;
                // The high 32 bits of the packed range give its first offset, and the low 32 bits
                // give its second.
                int lineStart = (int) (range >> 32);
                int startLine = paragraph.d(lineStart);
                int lineCount = paragraph.f;
                // Clamp both ends of the range onto the requested line
                if (startLine != line) {
                    // A line at or past lineCount is clamped to the last line, so the offset
                    // lookup stays inside the paragraph.
                    if (line >= lineCount) {
                        lineStart = layout.i(lineCount - 1);
                    } else {
                        lineStart = layout.i(line);
                    }
                }
                int lineEnd = (int) (range & 0xffffffffL);
                if (paragraph.d(lineEnd) != line) {
                    if (line >= lineCount) {
                        lineEnd = paragraph.c(lineCount - 1, false);
                    } else {
                        lineEnd = paragraph.c(line, false);
                    }
                }
                // If one clamped end equals end, the other end is returned so the two endpoints
                // stay apart. Otherwise, when startHandle and crossed differ, start is compared
                // against lineEnd, and when they match, it is compared against lineStart. For
                // example, a start handle that is not crossed with start 12 and lineEnd 10 gives
                // 12 > 10, which picks lineEnd.
                return lineStart == end
                        ? owner.a(lineEnd)
                        : lineEnd == end
                                ? owner.a(lineStart)
                                : owner.a((startHandle ^ crossed ? start > lineEnd : start >= lineStart) ? lineEnd : lineStart);
            default:
                ((Function1) source).invoke(new MenuNavigationData((String) second, (MenuItem) third, start + 1, end + 1));
                return Unit.INSTANCE;
        }
    }
}
