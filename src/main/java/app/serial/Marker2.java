/*
 * Empty interface; implementing it only marks a type.
 */
package app.serial;

public interface Marker2 {
}
