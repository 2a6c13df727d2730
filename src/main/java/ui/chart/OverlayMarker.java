/*
 * Marker type with no methods, implemented by MarkerWrapper.
 */
package ui.chart;

public interface OverlayMarker {
}
