/*
 * Room table that holds only podcast ids, one row per id.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity("podcast_remote_keys")
data class PodcastRemoteKeys(
    @PrimaryKey
    val id: String,
)
