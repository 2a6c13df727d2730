/*
 * Streams one multipart part from the reader's shared source. It is readable only while it is the
 * reader's currentSource, and it reports end of stream once bytesBeforeDelimiter finds no bytes
 * left before the delimiter.
 */
package app.dispatch25

import okio.Buffer
import okio.Source
import okio.Timeout

internal class PartSource(
  private val multipart: MultipartReader
) : Source {
  override fun read(sink: Buffer, byteCount: Long): Long {
    require(byteCount >= 0) { "byteCount < 0: $byteCount" }

    if (multipart.currentSource != this) throw IllegalStateException("closed")

    val bytesAvailable = multipart.bytesBeforeDelimiter(byteCount)
    if (bytesAvailable == 0L) return -1

    return multipart.source.read(sink, bytesAvailable)
  }

  override fun timeout(): Timeout = multipart.source.timeout()

  override fun close() {
    // Closing a part that is no longer current leaves the newer current part in place.
    if (multipart.currentSource == this) multipart.currentSource = null
  }
}
