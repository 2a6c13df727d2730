/*
 * A float source that raises current by 1 per read until it reaches target, then latches finished
 * and keeps returning current.
 */
package ui.chart;

public final class CountingAnimation implements FloatValueSource {
    public String name;
    public String label;
    public float current;
    public boolean finished;
    public float target;

    @Override
    public float value() {
        // The check runs before the step, so current 0 and target 2.5 read as 1, 2, 3, then 3
        // forever.
        if (this.current >= this.target) {
            this.finished = true;
        }
        if (!this.finished) {
            this.current += 1.0f;
        }
        return this.current;
    }
}
