package audio

/**
 * Whether a teaser's audio id names the track that plays: ids may come bare or as content paths
 * ("abc" and "/content/abc" name the same track). A null id names none.
 */
fun isSameTrack(trackId: String?, activeTrackId: String): Boolean {
    if (trackId == null) return false
    return trackId.removePrefix("/content/") == activeTrackId.removePrefix("/content/")
}
