/*
 * Describes the schema object type Teaser, with no key fields, interfaces or embedded fields.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object TeaserType {

    val type = ObjectType.Builder("Teaser").keyFields(listOf()).interfaces(listOf()).embeddedFields(listOf()).build()
}
