/*
 * Exposes an Apollo ObjectType descriptor for "EditionConnection", built with empty lists.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object EditionConnectionType {

    val type: ObjectType = ObjectType.Builder("EditionConnection").keyFields(emptyList()).interfaces(emptyList()).embeddedFields(emptyList()).build()

}
