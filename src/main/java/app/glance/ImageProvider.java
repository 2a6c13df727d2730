/*
 * Marker type for the things that can supply image content.
 */
package app.glance;

public interface ImageProvider {
}
