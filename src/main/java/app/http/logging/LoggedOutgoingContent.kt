/*
 * Presents a ChannelBody that copies the original content's metadata once at construction and
 * serves its body from the supplied channel, so later changes to the original are not seen.
 */
package app.http.logging

import app.http.ContentType
import app.http.HeadersBase
import app.http.HttpStatus
import app.http.body.ChannelBody
import app.http.body.OutgoingContent
import io.ktor.utils.io.t

class LoggedOutgoingContent(
    originalContent: OutgoingContent,
    private val channel: t,
) : ChannelBody() {

    /**
     * Each field holds the original's value for the override that returns it: headers backs
     * contentType(), status backs trailers() and contentType backs contentEncoding().
     */
    private val headers: ContentType? = originalContent.contentType()

    private val contentLength: Long? = originalContent.contentLength()

    private val status: HttpStatus? = originalContent.trailers()

    private val contentType: HeadersBase? = originalContent.contentEncoding()

    override fun contentLength(): Long? {
        return contentLength
    }

    override fun contentType(): ContentType? {
        return headers
    }

    override fun contentEncoding(): HeadersBase? {
        return contentType
    }

    override fun trailers(): HttpStatus? {
        return status
    }

    override fun channel(): t {
        return channel
    }
}
