/*
 * Content that keeps another body's type, length, status and headers but streams its bytes from a
 * supplied read channel.
 */
package app.http2

import app.http4.BodyContent
import app.http4.ChannelContent
import disposition.ContentType
import disposition.Headers2
import disposition.HttpStatus
import io.ktor.utils.io.ByteReadChannel

class ChannelBodyContent(originalContent: BodyContent, private val channelString: ByteReadChannel) : ChannelContent() {

    // The original content's values are captured once, at construction.
    override val contentType: ContentType = originalContent.contentType
    override val contentLength: Long? = originalContent.contentLength
    override val status: HttpStatus = originalContent.status
    override val headers: Headers2 = originalContent.headers

    /**
     * Every read returns the one channel passed to the constructor, so all callers share a single
     * stream position.
     */
    override val channel: ByteReadChannel
        get() = channelString
}
