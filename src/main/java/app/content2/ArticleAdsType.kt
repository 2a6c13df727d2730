/*
 * Defines the ArticleAds object type by name, with empty type, interface and field lists.
 */
package app.content2

import app.context.ObjectType

object ArticleAdsType {
    val type: ObjectType = ObjectType(
        name = "ArticleAds",
        possibleTypes = listOf(),
        implementedInterfaces = listOf(),
        fields = listOf()
    )
}
