/*
 * Carries one snapshot of app, device and player state captured when playback stops unexpectedly,
 * with a single-line text form used for debug logging before the snapshot is sent to analytics.
 */
package app.playback4

data class UnexpectedStopEvent(
    val timestampMs: Long,
    val level: Int,
    val isAppOnBackground: Boolean,
    val isNetworkConnected: Boolean,
    val isBatteryOptimizeEnabled: Boolean,
    val isBackgroundRestricted: Boolean,
    val standbyBucket: Int,
    val isDeviceIdleMode: Boolean,
    val isDeviceLightIdleMode: Boolean,
    val isNetworkBlocked: Boolean,
    val decoderName: String?,
    val exitReason: Int,
    val exitDesc: String?,
    val playerState: Int
) {
    /**
     * Prints the timestamp and level first, such as "[-1] L2", then every field except the level
     * and timestamp as name=value pairs. Some labels are shortened, and standbyBucket has a space
     * after its equals sign.
     */
    override fun toString(): String {
        return "[$timestampMs] L$level Unexpected playback stop detected by player error " +
            "| isAppOnBackground=$isAppOnBackground" +
            ",networkConnected=$isNetworkConnected" +
            ",isBattOptimizeEnabled=$isBatteryOptimizeEnabled" +
            ",isBackgroundRestricted=$isBackgroundRestricted" +
            ",standbyBucket= $standbyBucket" +
            ",isDeviceIdleMode=$isDeviceIdleMode" +
            ",isDeviceLightIdleMode=$isDeviceLightIdleMode" +
            ",isNWBlocked=$isNetworkBlocked" +
            ",exitReason=$exitReason,exitDesc=$exitDesc" +
            ",decoderName=$decoderName" +
            ",playerState=$playerState"
    }
}
