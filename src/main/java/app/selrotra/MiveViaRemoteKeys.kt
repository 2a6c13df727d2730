/*
 * Pairs an id with nullable previous and next page numbers.
 */
package app.selrotra

data class MiveViaRemoteKeys(
    val id: String,
    val prevPage: Int?,
    val nextPage: Int?
)
