/*
 * Describes the schema object type Edition and names its orderBy argument for use in compiled
 * field selections.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CompiledArgumentDefinition

object EditionType {

    /**
     * Only the argument name is set before build, so no other argument settings are given here.
     */
    val orderByField = CompiledArgumentDefinition.Builder("orderBy").build()

    val type = ObjectType.Builder("Edition").keyFields(listOf()).interfaces(listOf()).embeddedFields(listOf()).build()
}
