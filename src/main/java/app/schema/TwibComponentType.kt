/*
 * Describes the schema interface TWIBComponent, which extends no interfaces and lists no key
 * fields.
 */
package app.schema

import com.apollographql.apollo.api.InterfaceType

object TwibComponentType {

    val type = InterfaceType.Builder("TWIBComponent").keyFields(listOf()).interfaces(listOf()).embeddedFields(listOf()).build()
}
