/*
 * Marker interface with no members for video UI event types.
 */
package app.video.ui;

public interface VideoUiEvent {
}
