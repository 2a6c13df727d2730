/*
 * Empty interface with no methods, so implementing it adds no obligations.
 */
package app.playback2;

public interface PlaybackEventSink {

}
