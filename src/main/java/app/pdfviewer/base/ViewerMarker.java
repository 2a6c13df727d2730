package app.pdfviewer.base;

/**
 * Marker interface.
 */
public interface ViewerMarker {
}
