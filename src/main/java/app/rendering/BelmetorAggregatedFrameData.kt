/*
 * Mutable accumulator for frame data: slow and frozen frame records, their summed durations, and a
 * duration that stays null until set.
 */
package app.rendering

import screenrender.FrameDataRecorder

data class BelmetorAggregatedFrameData(
    var startTimeStamp: Long = 0,
    var startTimeInMicros: Long = 0,
    var duration: Long? = null,
    var slowFrames: ArrayList<FrameDataRecorder> = ArrayList(),
    var frozenFrames: ArrayList<FrameDataRecorder> = ArrayList(),
    var slowFramesTotalDuration: Long = 0,
    var frozenFramesTotalDuration: Long = 0
)
