/*
 * Picks a charset for the response from the request's Accept-Charset header, then passes the
 * response body to convertResponse along with the content type, the request URL and that charset.
 * Returns null without converting when the response has no content type.
 */
package app.session.flow

import app.encoding.CallTracer
import app.http.response.HttpResponseBase
import app.shared.util.AppUtils
import app.typeinfo.TypeInfo
import charsets.forName
import disposition.HeaderValueComparator
import headers.HeaderSplitter
import io.ktor.utils.io.ByteReadChannel
import java.nio.charset.Charset
import kotlin.text.Charsets

internal suspend fun negotiate(
    ignoredTypes: Set<*>,
    registrations: List<*>,
    response: HttpResponseBase,
    body: ByteReadChannel,
    data: TypeInfo
): Any? {
    val contentType = AppUtils.contentType(response) ?: return null
    val headers = CallTracer.requestOf(response).headers
    var charset: Charset? = null

    // First Accept-Charset entry, in comparator order, that is "*" or a supported charset
    for (item in HeaderSplitter.parse(headers["Accept-Charset"]).sortedWith(HeaderValueComparator())) {
        val name = item.value
        // A "*" entry accepts any charset, so UTF-8 is chosen.
        if (name == "*") {
            charset = Charsets.UTF_8
            break
        }
        if (Charset.isSupported(name)) {
            charset = Charsets.forName(name)
            break
        }
    }

    // UTF-8 is used when no entry matched; for example, "Accept-Charset: x-unknown" ends here with
    // UTF-8.
    charset = charset ?: Charsets.UTF_8

    val url = CallTracer.requestOf(response).url
    return convertResponse(ignoredTypes, registrations, url, data, body, contentType, charset!!)
}
