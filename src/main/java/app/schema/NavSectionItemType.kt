/*
 * Exposes an Apollo ObjectType descriptor for "NavSectionItem", built with empty lists.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object NavSectionItemType {

    val type: ObjectType = ObjectType.Builder("NavSectionItem").keyFields(emptyList()).interfaces(emptyList()).embeddedFields(emptyList()).build()

}
