package soltavan

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Room assigns the id on insert when it is 0.
 */
@Entity
data class SoltaVanUsageEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val time: Date,
    val userId: String,
    val tpdSegments: Map<String, Map<String, String>>
)
