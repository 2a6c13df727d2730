/*
 * Requests the same findMasthead root as the full masthead query but selects only quickNav, so the
 * response carries no featured or section data. Lists are built innermost first, from the linked
 * entity fields up to the root, because object properties initialise in source order.
 */
package app.graphql

import app.content2.ContentEntityDefinition
import app.content2.GraphQlFieldDefs
import app.content2.MastheadType
import app.content2.NavSectionItemType
import app.content2.SchemaTypes
import app.content2.StringType
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

// Compiled selections of the findMasthead query that only fetches the quick navigation
object QuickNavMastheadQuerySelections {
    /**
     * Shares its name with MastheadQuerySelections.mediaFields but is a separate list in another
     * object, so changing it affects only this query.
     */
    val mediaFields = listOf(
        CompiledField.Builder(
            "id",
            StringType.type.notNull()
        ).build(),
        CompiledField.Builder(
            "type",
            SchemaTypes.contentEntityType.notNull()
        ).build(),
        CompiledField.Builder(
            "canonicalUrl",
            StringType.type.notNull()
        ).build()
    )

    /**
     * In this object, linkMediaFields holds text and url. In MastheadQuerySelections the same name
     * holds id, type and canonicalUrl instead.
     */
    val linkMediaFields = listOf(
        CompiledField.Builder("text", StringType.type).build(),
        CompiledField.Builder(
            "url",
            ContentEntityDefinition.contentEntity
        ).selections(mediaFields).build(),
    )

    /**
     * The only field selected from the masthead. Each list element is read as text plus a url
     * entity.
     */
    val quickNavField = listOf(
        CompiledField.Builder(
            "quickNav",
            NavSectionItemType.objectType.list()
        ).selections(linkMediaFields).build(),
    )

    val findMastheadQuery = listOf(
        CompiledField.Builder(
            "findMasthead",
            MastheadType.type
        ).arguments(
            listOf(
                CompiledArgument.Builder(GraphQlFieldDefs.mastheadOfTypeArg)
                    .value(CompiledVariable("mastheadType"))
                    .build()
            )
        ).selections(quickNavField).build()
    )
}
