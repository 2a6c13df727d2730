/*
 * Adapts a MarkerData to the OverlayMarker type by holding it in a final field.
 */
package ui.chart;

import markers.MarkerData;

public final class MarkerWrapper implements OverlayMarker {
    public final MarkerData marker;

    public MarkerWrapper(MarkerData marker) {
        this.marker = marker;
    }
}
