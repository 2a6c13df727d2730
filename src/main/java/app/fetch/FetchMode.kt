/*
 * Where a repository read may take its data from: CACHE_ONLY reads what the app has stored and
 * asks no server.
 */
package app.fetch

enum class FetchMode {
    CACHE_ONLY,
}
