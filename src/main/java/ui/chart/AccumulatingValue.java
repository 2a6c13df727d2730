/*
 * A float source that adds increment to initialValue on each read and stores the sum, so initial 0
 * with increment 2 yields 2, 4, 6.
 */
package ui.chart;

public final class AccumulatingValue implements FloatValueSource {
    public float initialValue;
    public float increment;

    @Override
    public float value() {
        float f = this.initialValue + this.increment;
        this.initialValue = f;
        return f;
    }
}
