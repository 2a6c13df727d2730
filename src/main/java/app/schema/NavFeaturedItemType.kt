/*
 * Exposes an Apollo ObjectType descriptor for "NavFeaturedItem", built with empty lists.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object NavFeaturedItemType {

    val type: ObjectType = ObjectType.Builder("NavFeaturedItem").keyFields(emptyList()).interfaces(emptyList()).embeddedFields(emptyList()).build()

}
