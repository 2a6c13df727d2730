package app.http

import app.bootstrap.AppUtils

/**
 * Encodes a query-parameter entry as `key=value`, URL-encoding both parts.
 */
object QueryParamEncoder : (Map.Entry<String, String>) -> String {
    /**
     * Each side is encoded separately, and the joining '=' stays literal.
     */
    override fun invoke(entry: Map.Entry<String, String>): String =
        "${AppUtils.urlEncode(entry.key)}=${AppUtils.urlEncode(entry.value)}"
}
