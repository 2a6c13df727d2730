/*
 * Encodes the text once at construction, using the content type's charset or UTF-8 when none is
 * parsed, and reports that byte count as contentLength.
 */
package app.http4

import charsets.AppUtils
import disposition.ContentType
import disposition.Headers

public class TextContent(public val text: String, override val contentType: ContentType) :
    ByteArrayBodyContent() {

    public val bytes: ByteArray =
        encoding.AppUtils.encodeString(
            text,
            AppUtils.parseCharset(contentType) ?: Charsets.UTF_8
        )

    override val contentLength: Long
        get() = bytes.size.toLong()

    override val properties: Headers? get() = null

    override fun bytes(): ByteArray = bytes

    /**
     * Shows at most the first 30 characters of text.
     */
    override fun toString(): String = "TextContent[$contentType] \"${text.take(30)}\""
}
