package app.player.ui

import audio.model.AudioTrack2

/**
 * A null pendingTrack makes queueAudioAdd do nothing.
 */
data class PendingQueue(val pendingTrack: AudioTrack2?, val pendingQueue: List<AudioTrack2>?, val selectedTrackId: String, val playlistType: String, val queueType: String, val applyListenedTrackFilter: Boolean)
