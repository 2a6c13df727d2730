/*
 * Exposes an Apollo ObjectType descriptor for "EditionEdge", built with empty lists.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object EditionEdgeType {

    val type: ObjectType = ObjectType.Builder("EditionEdge").keyFields(emptyList()).interfaces(emptyList()).embeddedFields(emptyList()).build()

}
