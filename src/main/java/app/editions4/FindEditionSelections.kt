/*
 * Describes the findEdition query as Apollo compiled selections. It passes the countryCode, id and
 * tegId variables and selects __typename plus the FeedSelections fields on an Edition fragment.
 */
package app.editions4

import app.article.query.FeedSelections
import com.apollographql.apollo.api.CompiledSelection as ApiBase
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import app.schema.EditionType
import app.schema.QueryType
import app.schema.StringScalar

// Selection sets for the findEdition query.
object FindEditionSelections {
    val editionSelections = listOf<ApiBase>(
        CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
        CompiledFragment.Builder(
            "Edition",
            listOf("Edition"),
        ).selections(
            FeedSelections.selections
        ).build()
        )

    /**
     * All three arguments are bound to variables of the same names, so a request supplies
     * countryCode, id and tegId as variables; the result type EditionType.type is not wrapped in
     * notNull.
     */
    val findEditionQuery = listOf(CompiledField.Builder("findEdition", EditionType.type).arguments(listOf(CompiledArgument.Builder(QueryType.countryCode).value(CompiledVariable("countryCode")).build(), CompiledArgument.Builder(QueryType.id).value(CompiledVariable("id")).build(), CompiledArgument.Builder(QueryType.tegId).value(CompiledVariable("tegId")).build())).selections(editionSelections).build()
    )
}
