/*
 * Exposes an Apollo ObjectType descriptor for "NavSection", built with empty lists.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object NavSectionType {

    val type: ObjectType = ObjectType.Builder("NavSection").keyFields(emptyList()).interfaces(emptyList()).embeddedFields(emptyList()).build()

}
