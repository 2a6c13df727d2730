/*
 * Empty StreamMarker implementation that adds no state or behaviour of its own.
 */
package app.stream;

public final class StreamSourceStub implements StreamMarker {
}
