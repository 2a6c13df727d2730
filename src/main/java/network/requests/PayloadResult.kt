/*
 * Pairs an optional id with an untyped map as ArticleSelections.
 */
package network.requests

class PayloadResult(override val id: String?, val payload: Map<*, *>) : ArticleSelections
