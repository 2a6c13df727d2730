/*
 * Measure result with zero width and height, an empty alignment-line map, and no placement work.
 * Every kind value takes a switch branch that returns the same thing.
 */
package app.feed.ui;

import java.util.Map;

import app.measure.MeasureResult;

import kotlin.collections.MapsKt;

public final class PlaceholderMeasureResult implements MeasureResult {
    public final int kind;
    public final Map alignmentLines;

    /**
     * Accepts any int. Every branch assigns emptyMap, so alignmentLines does not depend on kind.
     */
    public PlaceholderMeasureResult(int i) {
        this.kind = i;
        switch (i) {
            case 1:
            case 2:
                this.alignmentLines = MapsKt.emptyMap();
                break;
            default:
                this.alignmentLines = MapsKt.emptyMap();
                break;
        }
    }

    private final void clearCache() {
    }

    private final void clearState() {
    }

    private final void release() {
    }

    @Override
    public final Map getAlignmentLines() {
        switch (this.kind) {
            case 0:
                return this.alignmentLines;
            case 1:
                return this.alignmentLines;
            default:
                return this.alignmentLines;
        }
    }

    @Override
    public final int getHeight() {
        switch (this.kind) {
            case 0:
                return 0;
            case 1:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public final int getWidth() {
        switch (this.kind) {
            case 0:
                return 0;
            case 1:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public final void onPlaced() {
        switch (this.kind) {
            case 1:
                return;
            case 0:
                return;
            default:
                return;
        }
    }
}
