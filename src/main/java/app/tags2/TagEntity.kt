/*
 * Room row for one tag, keyed by id, holding display text, slug, optional presentation fields and
 * two timestamps.
 */
package app.tags2

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.priraro.liskov.core.model.ContentBrand

/**
 * When not given, updatedAt takes the construction time in milliseconds and prefetchedAt starts at
 * zero.
 */
@Entity(tableName = "tag")
data class TagEntity(
    @PrimaryKey val id: String,
    val name: String,
    val description: String,
    val slug: String,
    val imageUrl: String?,
    val introductionJson: String? = null,
    val flyTitleDisplay: String? = null,
    val reverseChron: Boolean? = null,
    val brand: ContentBrand? = null,
    val updatedAt: Long = System.currentTimeMillis(),
    val prefetchedAt: Long = 0,
)
