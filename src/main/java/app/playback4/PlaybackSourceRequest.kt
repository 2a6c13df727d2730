/*
 * Wraps a playback source for queueing; compared by instance, not value.
 */
package app.playback4

import media.PlaybackSource

class PlaybackSourceRequest(owner: RequestOwner, val source: PlaybackSource)
