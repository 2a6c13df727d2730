/*
 * A float source that returns its stored value unchanged on every read.
 */
package ui.chart;

public final class FloatHolder implements FloatValueSource {
    public float value;

    @Override
    public float value() {
        return this.value;
    }
}
