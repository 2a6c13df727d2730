/*
 * Describes the schema object type Tag and names its pagingInfo argument for compiled field
 * selections.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CompiledArgumentDefinition

object TagType {

    /**
     * Only the argument name pagingInfo is set before build.
     */
    val pagingInfoField = CompiledArgumentDefinition.Builder("pagingInfo").build()

    val type = ObjectType.Builder("Tag").keyFields(listOf()).interfaces(listOf()).embeddedFields(listOf()).build()
}
