/*
 * Holds a playlist's id, mode string, creation time and edit-mode flag.
 */
package audio.entity

data class AudioPlaylistInfoEntity(
    val playlistId: Long,
    val playlistMode: String,
    val createdAt: Long,
    val isEditMode: Boolean,
)
