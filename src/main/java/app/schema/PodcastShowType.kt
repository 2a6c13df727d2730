/*
 * Describes the Apollo "PodcastShow" object type and three of its argument definitions,
 * "pagingInfo", "filters" and "order", each built from its name alone with the builder's other
 * settings left unset.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CompiledArgumentDefinition

object PodcastShowType {

    val pagingInfo: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("pagingInfo").build()

    val filters: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filters").build()

    val order: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("order").build()

    val type: ObjectType = ObjectType.Builder("PodcastShow").keyFields(emptyList()).interfaces(emptyList()).embeddedFields(emptyList()).build()

}
