package audio.model

/**
 * Equality compares playlistId too, so copies differing only in id are unequal.
 */
data class AudioPlaylistInfo(
    val playlistId: Long,
    val playlistType: String,
    val createdAt: Long
) {
    /* Creates playlist info without a stored id (playlistId = -1) */
    constructor(playlistType: String, createdAt: Long) : this(-1, playlistType, createdAt)
}
