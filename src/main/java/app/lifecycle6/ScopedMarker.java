/*
 * Public marker that extends the package-private Marker and adds no members.
 */
package app.lifecycle6;

public interface ScopedMarker extends Marker {
}
