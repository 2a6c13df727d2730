package com.priraro.lamarr.core.commons

import android.net.Uri

/**
 * Turns download URLs into file names and paths under the app's files folder
 * (DownloadUrlUtilImpl).
 */
interface DownloadUrlUtil {
  fun absolutePath(): String

  fun decodeAndHyphenateUrl(input: String): String

  fun fileNameAsPath(name: String): String

  fun isValidUrl(url: String): Boolean

  fun makeFileNameFromUrl(url: String): String

  fun parse(url: String): Uri
}
