/*
 * Exposes an Apollo InterfaceType descriptor for "PageComponent", with no parent interfaces.
 */
package app.schema

import com.apollographql.apollo.api.InterfaceType

object PageComponentType {

    val type: InterfaceType = InterfaceType.Builder("PageComponent").keyFields(emptyList()).interfaces(emptyList()).embeddedFields(emptyList()).build()

}
