package app.schema

import app.billing3.ObjectType
import app.dispatch2.FieldFactory

object EditionType {

    /**
     * The "orderBy" argument field is declared here but is not referenced by the type.
     */
    val orderByField = FieldFactory.argument("orderBy", "name", "orderBy")

    val type = ObjectType("Edition", keyFields = listOf(), implements = listOf(), embeddedFields = listOf())
}
