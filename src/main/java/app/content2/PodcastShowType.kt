/*
 * Declares the PodcastShow object type with empty type, interface and field lists. It also holds
 * pagingInfo, filters and order argument definitions, each built from its name.
 */
package app.content2

import app.context.ArgumentDefinition
import app.context.ObjectType
import com.apollographql.apollo.api.CompiledArgumentDefinition

object PodcastShowType {
    val pagingInfoKey: ArgumentDefinition = CompiledArgumentDefinition.Builder("pagingInfo").build()
    val filtersKey: ArgumentDefinition = CompiledArgumentDefinition.Builder("filters").build()
    val orderKey: ArgumentDefinition = CompiledArgumentDefinition.Builder("order").build()

    val type: ObjectType = ObjectType("PodcastShow",
        possibleTypes = listOf(),
        implementedInterfaces = listOf(),
        fields = listOf()
    )
}
