/*
 * Declares an empty interface with no methods; ProcessorFactory casts one supplier's value to it.
 */
package app.bridge3;

public interface SegmentProcessorMarker {
}
