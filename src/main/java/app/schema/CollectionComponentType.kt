/*
 * Exposes an Apollo InterfaceType descriptor for "CollectionComponent", with no keys or parent
 * interfaces.
 */
package app.schema

import com.apollographql.apollo.api.InterfaceType

object CollectionComponentType {

    val type: InterfaceType = InterfaceType.Builder("CollectionComponent").keyFields(emptyList()).interfaces(emptyList()).embeddedFields(emptyList()).build()

}
