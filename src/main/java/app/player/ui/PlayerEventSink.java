/*
 * Marks a PlaybackController as a player event sink, adding no members.
 */
package app.player.ui;

import app.playback4.PlaybackController;

public interface PlayerEventSink extends PlaybackController {
}
