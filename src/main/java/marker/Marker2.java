/*
 * Declares an empty interface with no methods.
 */
package marker;

public interface Marker2 {
}
