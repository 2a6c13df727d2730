/*
 * Declares no members, so implementing it adds no methods to a type.
 */
package audio.playback.history;

public interface StateMarker {
}
