/*
 * Body whose bytes are produced by running body against the output channel at write time, with
 * only a content type known up front.
 */
package app.http.body

import app.http.ContentType
import app.http.HttpStatus
import ads.sponsorship.AsyncTaskCoroutine
import io.ktor.utils.io.g0

class StreamContent(
    val body: AsyncTaskCoroutine,
    contentType: ContentType?
) : SuspendWriteBody() {
    override val contentLength: Long? = null
    override val contentType: ContentType? = contentType

    override val trailers: HttpStatus? = null

    override suspend fun writeTo(channel: g0) {
        body.invoke(channel)
    }
}
