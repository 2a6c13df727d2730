package app.graphql

import com.apollographql.apollo.api.Query

/**
 * The answer of FindEdition: the edition asked for, or null when the server has none under that
 * id for the country.
 */
data class FindEditionQueryData(
    val findEdition: EditionData?,
) : Query.Data
