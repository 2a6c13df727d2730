/*
 * Exposes an Apollo ObjectType descriptor for "Masthead", built with empty lists.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object MastheadType {

    val type: ObjectType = ObjectType.Builder("Masthead").keyFields(emptyList()).interfaces(emptyList()).embeddedFields(emptyList()).build()

}
