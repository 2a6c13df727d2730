package network.requests

/**
 * The result of one request of a batch: its payload, or the failure. id names the request's item
 * where there is one.
 */
interface ArticleSelections {
    val id: String?
}
