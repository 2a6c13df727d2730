/*
 * Builds the selection tree for findLatestEdition. The root field takes the country code from the
 * operation variables and fixes the edition type argument to a literal list. From the returned
 * edition it reads only id and tegId.
 */
package app.graphql

import app.content2.EditionSchemas
import app.content2.GraphQlFieldDefs
import app.content2.StringType
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

// Compiled selections of the findLatestEdition query
object LatestEditionQuerySelections {
    /**
     * Declared above findLatestEdition because that property reads it during initialisation. Both
     * fields carry non-null types, unlike the nullable fields in several other queries.
     */
    val editionFields = listOf(
        CompiledField.Builder(
            "id",
            StringType.type.notNull()
        ).build(),
        CompiledField.Builder(
            "tegId",
            StringType.type.notNull()
        ).build(),
    )

    /**
     * Only countryCode varies per request. The edition type value is fixed inside the selection,
     * so every call sends the same one-element list, WEEKLY, whatever variables are supplied.
     */
    val findLatestEditionQuery = listOf(
        CompiledField.Builder(
            "findLatestEdition",
            EditionSchemas.editionType
        ).arguments(
            listOf(
                CompiledArgument.Builder(GraphQlFieldDefs.countryCodeArg)
                    .value(CompiledVariable("countryCode"))
                    .build(),
                CompiledArgument.Builder(GraphQlFieldDefs.editionTypeArg)
                    .value(listOf("WEEKLY"))
                    .build()
            )
        ).selections(editionFields).build()
    )
}
