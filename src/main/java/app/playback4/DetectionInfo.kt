package app.playback4

/**
 * Holds diagnostic or tracing information for media detection.
 */
data class DetectionInfo(
    val detectionType: DetectionType, // type of detection operation
    val collectionType: Int?, // collection type, null if none
    val trackIndexInPlayer: Int,
    val trackIndexInUi: Int,
    val trackIdInPlayer: String?, // track id in the player or null if none
    val trackIdInUi: String?, // track id in the UI or null if none
    val trackAudioContentType: Int?, // audio content type of the track or null if none
    val historyCollectionSize: Int,
)
