/*
 * Exposes an Apollo ObjectType descriptor for "ChunkComponent", built with empty lists.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object ChunkComponentType {

    val type: ObjectType = ObjectType.Builder("ChunkComponent").keyFields(emptyList()).interfaces(emptyList()).embeddedFields(emptyList()).build()

}
