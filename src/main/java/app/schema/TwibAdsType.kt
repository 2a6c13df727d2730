package app.schema

import app.billing3.ObjectType

/**
 * Schema object type named "TwibAds", declared with no fields, interfaces or possible types.
 */
object TwibAdsType {

    val type: ObjectType = ObjectType(
        name = "TwibAds",
        fields = emptyList(),
        interfaces = emptyList(),
        possibleTypes = emptyList()
    )

}
