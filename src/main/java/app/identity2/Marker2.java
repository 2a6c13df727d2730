/*
 * Interface with no methods, usable only as a type marker.
 */
package app.identity2;

public interface Marker2 {
}
