/*
 * Three visibility options, NONE, SHOW_ALL and UNKNOWN, carrying no data.
 */
package ui.chart;

public enum VisibilityMode {
    NONE,
    SHOW_ALL,
    UNKNOWN
}
