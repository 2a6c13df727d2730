/*
 * Sends each open to one of two sources. An http URL that the locator can resolve against baseUrl
 * is rewritten to a local file URI and read through localSource. Any other URL goes to
 * upstreamSource. The choice is kept in useDownloadedSource, and read, b, getUri and close follow
 * it, so j must run before reading. close clears both flags, which lets the next j choose again.
 */
package app.media2

import android.net.Uri
import app.media5.OfflineFileLocator

/**
 * Reads from a local file when the [locator] can resolve the requested http URL, otherwise from [upstreamSource].
 */
class OfflineAwareDataSource(
  @JvmField val localSource: zr.o_2,
  @JvmField val upstreamSource: zr.h_2,
  @JvmField val locator: OfflineFileLocator,
  @JvmField val baseUrl: String?
) : zr.h_2 {
  @JvmField
  var opened = false
  @JvmField
  var useDownloadedSource = false

  override fun b(): Map<String, List<String>> {
    return if (useDownloadedSource) {
      // The !! throws if the selected source returns null headers.
      localSource.b()!!
    } else {
      upstreamSource.b()!!
    }
  }

  /**
   * Only the source chosen by the last j is closed. The flag reset means a second close does
   * nothing.
   */
  override fun close() {
    if (opened) {
      when (useDownloadedSource) {
        true -> localSource.close()
        else -> upstreamSource.close()
      }
      opened = false
      useDownloadedSource = false
    }
  }

  /**
   * The listener goes to both sources because the one that will be used is known only when j runs.
   */
  override fun g(transferListener: zr.f0_2) {
    upstreamSource.g(transferListener)
    localSource.g(transferListener)
  }

  override fun getUri(): Uri? {
    val uri = when (useDownloadedSource) {
      true -> localSource.uri
      else -> upstreamSource.uri
    }
    return uri
  }

  override fun j(dataSpec: zr.m): Long {
    val trimmed = dataSpec.a.toString()
    val result = if (trimmed.startsWith("http") && locator.canResolve(trimmed, baseUrl)) {
      ol1.d_2.a.a("Override DataSpec to local file")
      val localFileUri = locator.resolve(trimmed, baseUrl)
      dataSpec.a().apply { a = localFileUri }.a().let {
        DataSpecInfo(it, true)
      }
    } else {
      DataSpecInfo(dataSpec, false)
    }
    // This is set before delegating, so a later close() still reaches the chosen source even if
    // its j throws.
    opened = true
    useDownloadedSource = result.downloadMode

    return if (useDownloadedSource) {
      localSource.j(result.dataSpec)
    } else {
      upstreamSource.j(result.dataSpec)
    }
  }

  override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
    return if (useDownloadedSource) {
      localSource.read(buffer, offset, readLength)
    } else {
      upstreamSource.read(buffer, offset, readLength)
    }
  }
}
