/*
 * Room row placing an article within a tag, with its position and page links.
 */
package app.tags2

import androidx.compose.runtime.Immutable
import androidx.room.Entity
import app.entitlement.ui.ItemType
import com.priraro.liskov.core.model.Overrides

/**
 * The composite key allows each article at most once per tag.
 */
@Entity(tableName = "tag_article", primaryKeys = ["tagId", "articleId"])
@Immutable
data class TagArticleEntity(
    val tagId: String,
    val articleId: String,
    val index: Int,
    val overrides: Overrides?,
    val type: ItemType,
    val prevPage: Int?,
    val nextPage: Int?,
)
