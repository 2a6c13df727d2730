package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * One cached article: its id, the section it was read from, its publish date (stored as epoch
 * milliseconds, NULL when absent), its url, the article's JSON and the time it was cached.
 */
@Entity(tableName = "articles")
data class ArticleEntity(
    @PrimaryKey
    val id: String,
    val sectionId: String?,
    val publishDate: Date?,
    val url: String?,
    val json: String,
    val cachedAt: Long,
)
