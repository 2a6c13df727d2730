/*
 * Room row storing a menu group by integer id, with a name, a featured flag and raw JSON.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "menu")
data class MenuGroupEntity (
    @PrimaryKey
    val id: Int,
    val name: String,
    val featured: Boolean,
    val json: String,
)
