/*
 * Holds each queued JavaScript call as data, with its arguments and promise, so
 * LamarrDownloadManager can buffer the calls and run them one at a time.
 */
package com.priraro.lamarr.filedownloader

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableArray

sealed interface LamarrDownloadManagerCommand {
  data class EnqueueRequests(
    val requests: ReadableArray,
    val promise: Promise
  ) : LamarrDownloadManagerCommand

  data class RemoveRequests(
    val requests: ReadableArray,
    val promise: Promise
  ) : LamarrDownloadManagerCommand

  data class ExecuteMigration(
    val downloadedRequests: ReadableArray,
    val directoryPath: String,
    val promise: Promise
  ) : LamarrDownloadManagerCommand
}
