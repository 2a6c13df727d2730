/*
 * Declares the PodcastShow object type with empty type, interface and field lists. It also holds
 * pagingInfo, filters and order argument definitions, each made by
 * ComposeErrorFactory.createArgument with the same string passed first and last.
 */
package app.content2

import app.context.ArgumentDefinition
import app.context.ObjectType
import app.di4.ComposeErrorFactory

object PodcastShowType {
    val pagingInfoKey: ArgumentDefinition = ComposeErrorFactory.createArgument("pagingInfo", "name", "pagingInfo")
    val filtersKey: ArgumentDefinition = ComposeErrorFactory.createArgument("filters", "name", "filters")
    val orderKey: ArgumentDefinition = ComposeErrorFactory.createArgument("order", "name", "order")

    val type: ObjectType = ObjectType("PodcastShow",
        possibleTypes = listOf(),
        implementedInterfaces = listOf(),
        fields = listOf()
    )
}
