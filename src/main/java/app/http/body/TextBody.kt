/*
 * Text body encoded into bytes once, at construction.
 */
package app.http.body

import app.di7.AppDependencies
import app.http.ContentType
import app.http.HttpStatus
import encoding.Encodings
import kotlin.text.Charsets
import kotlin.text.y

class TextBody(val text: String, override val contentType: ContentType) :
    ByteArrayBody() {
    /**
     * Uses the content type's charset, or UTF-8 when none is found. For example, "é" in UTF-8 is 2
     * bytes, so the length counts bytes, not characters.
     */
    override val bytes = Encodings.toByteArray(
        text,
        AppDependencies.getCharset(contentType) ?: Charsets.UTF_8
    )
    override val contentLength: Long? = bytes.size.toLong()

    override val trailers: HttpStatus? = null

    override fun toString(): String {
        return "TextContent[$contentType] \"${y.G(30, text)}\""
    }
}
