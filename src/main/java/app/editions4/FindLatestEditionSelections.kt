/*
 * Describes findLatestEdition as Apollo compiled selections. For the edition found by countryCode,
 * it returns only the id and tegId, both typed notNull.
 */
package app.editions4

import com.apollographql.apollo.api.CompiledSelection as ApiBase
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import app.schema.EditionType
import app.schema.QueryType
import app.schema.StringScalar

// Selection sets for the findLatestEdition query, limited to weekly editions.
object FindLatestEditionSelections {
    val editionIdSelections = listOf<ApiBase>(
        CompiledField.Builder("id", StringScalar.stringType.notNull()).build(),
        CompiledField.Builder("tegId", StringScalar.stringType.notNull()).build()
        )

    val findLatestEditionQuery = listOf(
        CompiledField.Builder("findLatestEdition", EditionType.type).arguments(listOf(CompiledArgument.Builder(QueryType.countryCode).value(CompiledVariable("countryCode")).build(), CompiledArgument.Builder(QueryType.editionType).value(listOf("WEEKLY")).build()))
        .selections(editionIdSelections).build()
        )
}
