/*
 * Empty marker interface; implementing it adds no methods to supply.
 */
package app.collections;

public interface ViewStateMarker {
}
