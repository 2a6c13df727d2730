/*
 * Bundles a pending track or queue with its selection, playlist and queue settings.
 */
package app.player.ui

import audio.model.AudioTrack

data class PendingQueue(val pendingTrack: AudioTrack?, val pendingQueue: List<AudioTrack>?, val selectedTrackId: String, val playlistType: String, val queueType: String, val applyListenedTrackFilter: Boolean)
