/*
 * Holds video settings: surface workaround OS levels and device models, plus save and delete
 * durations.
 */
package app.playerconfig

data class VideoPlayerConfig(
    val surfaceWorkaroundOsApiLevels: List<Int>,
    val surfaceWorkaroundDeviceModels: List<String>,
    val videoSaveIntervalSeconds: Long,
    val brirarixVideoDeleteDuration: Long,
)
