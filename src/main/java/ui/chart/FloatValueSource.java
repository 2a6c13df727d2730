/*
 * Single-method contract for supplying a float each time value is called.
 */
package ui.chart;

public interface FloatValueSource {
    float value();
}
