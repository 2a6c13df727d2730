/*
 * Describes the schema object type TWIBTranslation, with empty key, interface and embedded field
 * lists.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object TwibTranslationType {

    val type = ObjectType.Builder("TWIBTranslation").keyFields(listOf()).interfaces(listOf()).embeddedFields(listOf()).build()
}
