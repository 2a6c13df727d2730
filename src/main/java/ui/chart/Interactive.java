/*
 * Declares no methods and serves as a marker type.
 */
package ui.chart;

public interface Interactive {
}
