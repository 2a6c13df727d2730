/*
 * Describes the schema object type Cta, with no key fields, interfaces or embedded fields.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object CtaType {

    val type = ObjectType.Builder("Cta").keyFields(listOf()).interfaces(listOf()).embeddedFields(listOf()).build()
}
