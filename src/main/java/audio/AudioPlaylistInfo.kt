/*
 * Holds a playlist's id, type and creation time.
 */
package audio

data class AudioPlaylistInfo(
    val playlistId: Long,
    val playlistType: String,
    val createdAt: Long,
) {
    /**
     * Sets playlistId to -1, so callers supply only the type and the creation time.
     */
    constructor(
        playlistType: String,
        createdAt: Long,
    ) : this(
        playlistId = -1,
        createdAt = createdAt,
        playlistType = playlistType,
    )
}
