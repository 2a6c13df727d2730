/*
 * Empty marker interface with no methods, used only as a type tag.
 */
package app.flow.emit;

public interface FlowMarker {
}
