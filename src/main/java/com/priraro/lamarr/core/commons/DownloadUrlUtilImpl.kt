/*
 * Turns download URLs into local file names: a URL is checked, cut down to a name, then
 * URL-decoded with spaces turned into hyphens.
 */
package com.priraro.lamarr.core.commons

import android.content.Context
import android.net.Uri
import android.webkit.URLUtil
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

class DownloadUrlUtilImpl(
  private val context: Context
)  : DownloadUrlUtil {

  companion object {}

  override fun absolutePath() = context.filesDir.absolutePath

  override fun decodeAndHyphenateUrl(input: String): String =
    URLDecoder.decode(input, StandardCharsets.UTF_8.name()).replace(" ", "-")

  /**
   * The case-sensitive image check adds the "media-assetsimage" prefix only once, so "a%20b.png"
   * becomes "media-assetsimagea-b.png".
   */
  override fun fileNameAsPath(name: String) =
    if(
      (name.endsWith(FileExtension.JPG.value) ||
      name.endsWith(FileExtension.PNG.value) ||
      name.endsWith(FileExtension.JPEG.value)) &&
      name.contains("media-assetsimage").not()
    ) {
      "media-assetsimage" + decodeAndHyphenateUrl(name)
    } else {
      decodeAndHyphenateUrl(name)
    }

  override fun isValidUrl(url: String) = URLUtil.isValidUrl(url)

  override fun makeFileNameFromUrl(url: String): String {

    // Invalid URLs yield an empty name.
    return if (!isValidUrl(url)) ""
      else {
        // Path segments are joined with underscores, so "/a/b/media.mp3" gives "a_b_media.mp3".
        if (url.contains("media.mp3")) {
          val uri = Uri.parse(url)
          uri.pathSegments.joinToString("_")
        } else {
          url.substring(url.lastIndexOf('/') + 1)
        }
      }
  }

  override fun parse(url: String) = Uri.parse(url)
}
