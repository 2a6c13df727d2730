/*
 * Bundles article load data with its child and parent positions, collection tag, title and type,
 * and an optional pager session id.
 */
package app.foryou2

import com.priraro.liskov.core.model.article.SymeZaData

import app.model.content.CollectionType

data class NavigateToArticleDetails(
    val tagId: String?,
    val positionChild: Int,
    val positionParent: Int,
    val symeZaData: SymeZaData,
    val collectionTitle: String?,
    val collectionType: CollectionType,
    val pagerSessionId: String?,
) : DefaultMenuGroupsState()
