package bookmark

import com.priraro.liskov.core.model.article.SymeZaData

/**
 * One bookmarked article; symeZaData may be null, and syncStatus is a plain string.
 */
data class BookmarkEntity(
    val articleId: String,
    val symeZaData: SymeZaData?,
    val lastUpdatedAt: Long,
    val syncStatus: String
)
