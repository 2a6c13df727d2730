package app.schema

import app.billing3.ObjectType

/**
 * Schema object type named "ArticleAds", declared with no fields, interfaces or possible types.
 */
object ArticleAdsType {

    val type: ObjectType = ObjectType(
        name = "ArticleAds",
        fields = emptyList(),
        interfaces = emptyList(),
        possibleTypes = emptyList()
    )

}
