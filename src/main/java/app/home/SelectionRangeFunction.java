/*
 * Holds the captured values for one of two no-argument actions. Variant 0 picks which end of a
 * word a text selection anchors at: it takes the word around offset primary, clamps its bounds to
 * the line given by the Lazy, and asks the PlaybackCaption for an anchor at start or end. That
 * choice depends on secondary and the SelectionState flags. Variant 1 builds a MenuNavigationData
 * from the captured string, the menu item and both counters, each raised by one, and passes it to
 * the captured function.
 */
package app.home;

import app.result.Lazy;
import explore.MenuNavigationData;
import text.LineLayout;
import text.RangeValue;
import text.TextLayout;

import com.priraro.liskov.core.model.menu.MenuItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectionRangeFunction implements Function0 {
    public final int variant;
    public final Object target;
    public final int primary;
    public final int secondary;
    public final Object argument;
    public final Object extra;

    /**
     * Builds variant 0; start is the offset whose word is looked up, and i is the offset compared
     * with the word bounds.
     */
    public SelectionRangeFunction(PlaybackCaption playbackCaption, int start, int i, SelectionState selectionState, Lazy lazy) {
        this.variant = 0;
        this.target = playbackCaption;
        this.primary = start;
        this.secondary = i;
        this.argument = selectionState;
        this.extra = lazy;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        int secondary = this.secondary;
        int primary = this.primary;
        Object extra = this.extra;
        Object argument = this.argument;
        Object target = this.target;
        switch (variant) {
            case 0:
                {
                    PlaybackCaption caption = (PlaybackCaption) target;
                    SelectionState state = (SelectionState) argument;
                    // Target line index, read from the Lazy on each call.
                    int line = ((Number) ((Lazy) extra).getValue()).intValue();
                    boolean isStart = state.isStart();
                    boolean crossed = state.getCrossStatus() == CrossStatus.CROSSED;
                    long wordRange = caption.layout.getWordBoundary(primary);
                    TextLayout layout = caption.layout;
                    LineLayout lines = layout.lines;
                    int defaultRange = RangeValue.DEFAULT;
                    // Keep the word bounds inside the requested line
                    int start = (int) (wordRange >> 32);
                    int startLine = lines.getLineForOffset(start);
                    int lineCount = lines.lineCount;
                    if (startLine != line) {
                        if (line >= lineCount) {
                            start = layout.getLineStart(lineCount - 1);
                        } else {
                            start = layout.getLineStart(line);
                        }
                    }
                    // The low 32 bits of the packed word range hold the end offset, just as the
                    // high 32 bits hold the start.
                    int end = (int) (wordRange & 0xffffffffL);
                    if (lines.getLineForOffset(end) != line) {
                        if (line >= lineCount) {
                            end = lines.getLineEnd(lineCount - 1, false);
                        } else {
                            end = lines.getLineEnd(line, false);
                        }
                    }
                    // If the start bound equals secondary, the anchor goes at end; if the end
                    // bound does, it goes at start. Otherwise, with isStart false and not crossed,
                    // primary 12 in word 10..15 gives 12 >= 10 and anchors at 15. With isStart
                    // true, the test is primary > end, which is false, so it anchors at 10.
                    return start == secondary ? caption.anchorAt(end) : end == secondary ? caption.anchorAt(start) : caption.anchorAt((isStart ^ crossed ? primary > end : primary >= start) ? end : start);
                }
            default:
                {
                    Function1 function = (Function1) target;
                    String s = (String) argument;
                    MenuItem item = (MenuItem) extra;
                    function.invoke(new MenuNavigationData(s, item, primary + 1, secondary + 1));
                    return Unit.INSTANCE;
                }
        }
    }

    public SelectionRangeFunction(Function1 function1, String str, MenuItem menuItem, int start, int i) {
        this.variant = 1;
        this.target = function1;
        this.argument = str;
        this.extra = menuItem;
        this.primary = start;
        this.secondary = i;
    }
}
