package com.priraro.lamarr.core.commons

/**
 * File extensions the downloaders check names and URLs against, with their leading dot
 * (FileDownloaderImpl compares the URL's text from its last '.').
 */
enum class FileExtension(val value: String) {
  JPG(".jpg"),
  PNG(".png"),
  JPEG(".jpeg"),
  ZIP(".zip"),
}
