/*
 * Navigation event that opens an article's details, with a collection type that defaults to
 * standard.
 */
package app.explore.navigation

import app.model.content.CollectionType
import com.priraro.liskov.core.model.article.SymeZaData

public data class NavigateToArticleDetails(
    public val symeZaData: SymeZaData,
    public val collectionType: CollectionType = CollectionType.STANDARD
) : BookInfoComponents()
