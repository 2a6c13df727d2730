/*
 * Navigation action that opens article details with the article data, its collection type and an
 * optional pager session id, all listed by toString.
 */
package app.bookmark

import app.model.content.CollectionType
import com.priraro.liskov.core.model.article.SymeZaData

data class NavigateToArticleDetails(
    val symeZaData: SymeZaData,
    val collectionType: CollectionType,
    val pagerSessionId: String?,
) : NavigationAction() {

    override fun toString(): String =
        "NavigateToArticleDetails(symeZaData=$symeZaData, collectionType=$collectionType, pagerSessionId=${pagerSessionId})"
}
