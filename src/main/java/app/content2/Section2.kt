/*
 * Holds an optional tegId, name and articles, each possibly null.
 */
package app.content2

data class Section2 (
        val tegId: String?,
        val name: String?,
        val articles: Articles?,
)
