/*
 * Wraps a failure's exception as ArticleSelections whose id is always null.
 */
package network.requests

class ErrorResult(val cause: Exception) : ArticleSelections {
    override val id: String?
        get() = null
}
