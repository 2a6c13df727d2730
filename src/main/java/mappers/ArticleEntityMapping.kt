/*
 * A row of the articles table and the article it keeps: the article (ArticleEntityData) as JSON,
 * under its tegId (the id by which the repository looks it up), with its section, its publish date
 * and its address.
 */
package mappers

import app.db.entity.ArticleEntity
import com.priraro.liskov.core.model.ArticleEntityData
import com.squareup.moshi.JsonAdapter
import java.time.Instant
import java.util.Date

/** The kept article; null when the JSON holds none. */
fun ArticleEntity.decode(adapter: JsonAdapter<ArticleEntityData>): ArticleEntityData? = adapter.fromJson(json)

/** The row of this article, cached now; a publish date that is no ISO instant is left out. */
fun ArticleEntityData.encode(adapter: JsonAdapter<ArticleEntityData>): ArticleEntity = ArticleEntity(
    id = tegId,
    sectionId = articleSection?.id,
    publishDate = datePublished?.let { runCatching { Date.from(Instant.parse(it)) }.getOrNull() },
    url = articleUrl,
    json = adapter.toJson(this),
    cachedAt = System.currentTimeMillis(),
)
