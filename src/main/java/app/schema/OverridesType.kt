/*
 * Exposes an Apollo ObjectType descriptor for "Overrides", built with empty lists.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object OverridesType {

    val type: ObjectType = ObjectType.Builder("Overrides").keyFields(emptyList()).interfaces(emptyList()).embeddedFields(emptyList()).build()

}
