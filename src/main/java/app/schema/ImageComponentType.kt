package app.schema

import app.billing3.ObjectType

object ImageComponentType {

    /**
     * ArticleSelections.type is listed as implemented; the key and embedded field lists stay
     * empty.
     */
    val type = ObjectType(
        name = "ImageComponent",
        keyFields = listOf(),
        implements = listOf(ArticleSelections.type),
        embeddedFields = listOf()
    )
}
