/*
 * Exposes an Apollo ObjectType descriptor for "Page" with empty lists.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object PageType {

    val type: ObjectType = ObjectType.Builder("Page").keyFields(emptyList()).interfaces(emptyList()).embeddedFields(emptyList()).build()

}
