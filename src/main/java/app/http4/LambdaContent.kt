/*
 * Streams a body of unknown length: writeTo hands the channel to the body task, and contentLength
 * and properties are always null.
 */
package app.http4

import disposition.ContentType
import disposition.Headers
import io.ktor.utils.io.g0
import app.task3.ResumableTask

class LambdaContent(
    val body: ResumableTask,
    override val contentType: ContentType?,
) : WriteBodyContent() {

    override val contentLength: Long?
        get() = null

    override val properties: Headers? get() = null

    override suspend fun writeTo(channel: g0) {
        body(channel)
    }
}
