/*
 * Two clipping options, NONE and BOUNDS, with no data attached.
 */
package ui.chart;

public enum ClipMode {
    NONE,
    BOUNDS
}
