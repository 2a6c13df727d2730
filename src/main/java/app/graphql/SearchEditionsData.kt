package app.graphql

import app.billing3.ReadableStore

/**
 * This is a top-level Data; the queries' own Data types are nested, so reference those by their
 * qualified name.
 */
data class Data(
    val searchEditions: SearchEditionsResult?
) : ReadableStore
