/*
 * Describes the schema object type Homepage, with no key fields, interfaces or embedded fields.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object HomepageType {

    val type = ObjectType.Builder("Homepage").keyFields(listOf()).interfaces(listOf()).embeddedFields(listOf()).build()
}
