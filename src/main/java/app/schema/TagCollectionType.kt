package app.schema

import app.billing3.ObjectType
import app.dispatch2.FieldFactory

object TagCollectionType {

    val firstField = FieldFactory.argument("first", "name", "first")

    /**
     * Implements CollectionComponentType.type, and firstField is not passed into this type.
     */
    val type = ObjectType(
        name = "TagCollection",
        keyFields = listOf(),
        implements = listOf(CollectionComponentType.type),
        embeddedFields = listOf()
    )
}
