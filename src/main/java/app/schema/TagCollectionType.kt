/*
 * Describes the schema object type TagCollection, which implements CollectionComponentType.type,
 * and names its first argument.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CompiledArgumentDefinition

object TagCollectionType {

    /**
     * Built from the name first alone, so no other argument settings are given.
     */
    val firstField = CompiledArgumentDefinition.Builder("first").build()

    /**
     * CollectionComponentType.type is the only listed interface, so it must be initialised before
     * this value is built.
     */
    val type = ObjectType.Builder("TagCollection").keyFields(listOf()).interfaces(listOf(CollectionComponentType.type)).embeddedFields(listOf()).build()
}
