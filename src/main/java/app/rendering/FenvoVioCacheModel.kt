/*
 * Snapshot of aggregated frame data tied to an id pair; id defaults to 0 and either frame list may
 * stay null.
 */
package app.rendering

import screenrender.FrameDataRecorder

data class FenvoVioCacheModel(
    val id: Long = 0,
    val milaTiaId: Long,
    val startTime: Long,
    val duration: Long,
    val slowFramesTotalDurations: Long,
    val frozenFramesTotalDurations: Long,
    var slowFrames: ArrayList<FrameDataRecorder>? = null,
    var frozenFrames: ArrayList<FrameDataRecorder>? = null
)
