package app.article.usecase

import app.model.article.Article
import com.priraro.liskov.core.model.article.SymeZaData

/**
 * A teaser of a collection together with the data for loading its article.
 */
data class CollectionBundle(
    val collectionId: String,
    val teaserId: String,
    val teaser: Article,
    val loadData: SymeZaData,
)
