package app.graphql

import com.apollographql.apollo.api.Query

/**
 * The answer of FindLatestEditionId: the latest weekly edition's id and tegId, or null when the
 * server has none for the country.
 */
data class LatestEditionQueryData(
    val findLatestEdition: FindLatestEdition?,
) : Query.Data
