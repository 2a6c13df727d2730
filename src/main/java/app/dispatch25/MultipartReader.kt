/*
 * Reads a multipart body from one shared buffered source. Only the current PartSource may pull
 * bytes, and each read stops at the delimiter built from "\r\n--" and the boundary. close releases
 * both the current part and the underlying source.
 */
package app.dispatch25

import java.io.Closeable
import java.io.IOException
import okio.Buffer
import okio.BufferedSource

internal class MultipartReader(
  internal val source: BufferedSource,
  boundary: String
) : Closeable {

  private var partIndex = 0
  private var closed = false
  private var finished = false
  internal var currentSource: PartSource? = null
  private val dashBoundary = Buffer().run {
    writeUtf8("--")
    writeUtf8(boundary)
    z0(b)
  }
  private val crlfBoundary = Buffer().run {
    writeUtf8("\r\n--")
    writeUtf8(boundary)
    z0(b)
  }
  private val options = yj1.b_2.g(
    tk.a_2.h("\r\n--$boundary--"),
    tk.a_2.h("\r\n"),
    tk.a_2.h("--"),
    tk.a_2.h(" "),
    tk.a_2.h("\t")
  )

  /**
   * Caps a part's read so it never exceeds byteCount. When the lookup returns a position, only the
   * bytes before it are allowed: 8192 requested with the delimiter 100 bytes ahead gives 100, and
   * a delimiter at position 0 gives 0.
   */
  internal fun bytesBeforeDelimiter(byteCount: Long): Long {
    source.o(crlfBoundary.e().toLong())
    val index = source.b().c1(crlfBoundary)
    // Without a delimiter in the buffer, only the bytes that cannot be the start of one are returned
    return if (index == -1L) minOf(byteCount, source.b().b - crlfBoundary.e() + 1L) else minOf(byteCount, index)
  }

  @Throws(IOException::class)
  override fun close() {
    // Repeated closes do nothing; clearing currentSource makes any open PartSource fail with
    // "closed" on its next read.
    if (closed) return

    closed = true
    currentSource = null
    source.close()
  }
}
