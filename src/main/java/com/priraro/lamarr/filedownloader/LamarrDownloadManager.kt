/*
 * Bridges a shared file download manager to React Native JavaScript. JavaScript calls to enqueue,
 * remove or migrate requests become commands that run one after another on the IO dispatcher, and
 * each command settles its promise, while getState answers directly on the calling thread. The
 * module registers itself as the manager's listener in init, and each callback becomes a named
 * device event whose payload map is built by the toReadableMap extensions. Events are dropped
 * until initialize sets canSendEvents. setup loads a native library and installs it into the
 * JavaScript runtime with the download requests cache id and the MMKV root directory, and
 * getConstants also exposes that id as cacheKey.
 */
package com.priraro.lamarr.filedownloader

import com.priraro.lamarr.filedownloader.models.DownloadProgress
import com.priraro.lamarr.filedownloader.models.DownloadRequest
import com.priraro.lamarr.filedownloader.models.LamarrDownloadManagerEvent
import com.priraro.lamarr.filedownloader.models.RequestState
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.tencent.mmkv.MMKV
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Suppress("KotlinJniMissingFunction")
class LamarrDownloadManager(
  context: ReactApplicationContext,
  requestsQueue: PersistableListWrapper
) : ReactContextBaseJavaModule(context), FileDownloadManagerListener,
  FileDownloadManagerEventEmitter, CoroutineScope by MainScope() {

  /**
   * Built on the request queue handed to the constructor; ExecuteMigration passes it only the
   * requests whose file exists on disk.
   */
  private val editionDownloadMigration = EditionDownloadMigration(
    requestsQueue = requestsQueue
  )

  private val downloadRequestMapper = DownloadRequestMapper()

  /**
   * Stays false until React Native calls initialize, so emitDownloadEvent discards any listener
   * callback that arrives earlier instead of sending it to JavaScript.
   */
  private var canSendEvents = false

  /**
   * Every call reads DefaultFileDownloadManager.instance rather than keeping a reference in this
   * module.
   */
  private fun getFileDownloadManager(): FileDownloadManager {
    return DefaultFileDownloadManager.instance
  }

  /**
   * Commands from JavaScript wait here and run one at a time in the collector started in init.
   * tryEmit never fails: the buffer is unbounded, so every command sent while another runs waits
   * its turn and none is dropped.
   */
  private val commands = MutableSharedFlow<LamarrDownloadManagerCommand>(
    extraBufferCapacity = Channel.UNLIMITED,
    onBufferOverflow = BufferOverflow.SUSPEND
  )

  /**
   * Each event type maps to the fixed name that JavaScript subscribes to; because this when is an
   * exhaustive expression with no else, a new event type will not compile until it is given a name
   * here.
   */
  private fun LamarrDownloadManagerEvent.eventName(): String {
    return when (this) {
      is LamarrDownloadManagerEvent.RequestsQueued -> "RequestsQueuedEvent"
      is LamarrDownloadManagerEvent.DownloadFailed -> "DownloadFailedEvent"
      is LamarrDownloadManagerEvent.DownloadFinished -> "DownloadFinishedEvent"
      is LamarrDownloadManagerEvent.DownloadProgress -> "DownloadProgressEvent"
      is LamarrDownloadManagerEvent.DownloadStarted -> "DownloadStartedEvent"
      is LamarrDownloadManagerEvent.DownloadCancelled -> "DownloadCancelledEvent"
    }
  }

  private fun DownloadProgress.toReadableMap(): WritableNativeMap {
    return WritableNativeMap().apply {
      putInt("downloadedBytes", downloadedBytes)
      putInt("totalBytes", totalBytes)
    }
  }

  /**
   * Every error carries its label under type; only HTTP errors add statusCode, written as a
   * string, so JavaScript has to check type before reading it.
   */
  private fun FileDownloadError.toReadableMap(): WritableNativeMap {
    return WritableNativeMap().apply {
      putString("type", label)

      if (this@toReadableMap is FileDownloadError.HttpError) {
        putString("statusCode", this@toReadableMap.statusCode)
      }
    }
  }

  private fun DownloadRequest.toReadableMap(): WritableNativeMap {
    return WritableNativeMap().apply {
      putString("id", id)
      putString("fileName", fileName)
      putString("storageLocation", storageLocation)
      putString("url", url)
      putString("origin", origin)
    }
  }

  /**
   * Most payloads nest the single request under request; the cancel and queue events instead carry
   * a list under requests, a failure adds error, and progress adds progress.
   */
  private fun LamarrDownloadManagerEvent.toReadableMap(): WritableNativeMap {
    return when (this) {
      is LamarrDownloadManagerEvent.DownloadFailed -> {
        WritableNativeMap().apply {
          putMap("request", request.toReadableMap())
          putMap("error", error.toReadableMap())
        }
      }

      is LamarrDownloadManagerEvent.DownloadFinished -> {
        WritableNativeMap().apply {
          putMap("request", request.toReadableMap())
        }
      }

      is LamarrDownloadManagerEvent.DownloadProgress -> {
        WritableNativeMap().apply {
          putMap("request", request.toReadableMap())
          putMap("progress", progress.toReadableMap())
        }
      }

      is LamarrDownloadManagerEvent.DownloadStarted -> {
        WritableNativeMap().apply {
          putMap("request", request.toReadableMap())
        }
      }

      is LamarrDownloadManagerEvent.DownloadCancelled -> {
        WritableNativeMap().apply {
          val requestsArray = WritableNativeArray()
          requests.forEach {
            requestsArray.pushMap(it.toReadableMap())
          }
          putArray("requests", requestsArray)
        }
      }

      is LamarrDownloadManagerEvent.RequestsQueued -> {
        WritableNativeMap().apply {
          val requestsArray = WritableNativeArray()
          requests.forEach {
            requestsArray.pushMap(it.toReadableMap())
          }
          putArray("requests", requestsArray)
        }
      }
    }
  }

  /**
   * Only the started state carries data, its progress; the other states map to a bare type of
   * error, finished or queued, so getState passes no error details.
   */
  private fun RequestState.toReadableMap(): WritableNativeMap {
    return when (this) {
      is RequestState.Started -> {
        WritableNativeMap().apply {
          putString("type", "started")
          putMap("progress", progress.toReadableMap())
        }
      }

      is RequestState.Error -> {
        WritableNativeMap().apply {
          putString("type", "error")
        }
      }

      is RequestState.Finished -> {
        WritableNativeMap().apply {
          putString("type", "finished")
        }
      }

      is RequestState.Queued -> {
        WritableNativeMap().apply {
          putString("type", "queued")
        }
      }
    }
  }

  /**
   * Runs inside the commands collector, so one command finishes, promise included, before the next
   * starts. Each branch resolves with null on success and rejects with a fixed code and message on
   * any Exception, without the exception's details.
   */
  private fun LamarrDownloadManagerCommand.execute() {
    when (this) {
      is LamarrDownloadManagerCommand.EnqueueRequests -> {
        try {
          // An empty array skips the mapper and the manager but still resolves the promise.
          if (requests.size() > 0) {

            val downloadRequests = downloadRequestMapper.fromReactNativeArray(
              requests = requests
            )

            getFileDownloadManager().enqueueRequests(downloadRequests)
          }

          promise.resolve(null)
        } catch (e: Exception) {
          promise.reject("enqueueRequests", "Failed to enqueue requests")
        }
      }

      is LamarrDownloadManagerCommand.ExecuteMigration -> {
        try {
          if (downloadedRequests.size() > 0) {
            val requests = downloadRequestMapper.fromReactNativeArray(
              requests = downloadedRequests
            )

            // list() returns bare names of the directory's direct entries, or null when the path
            // is not a readable directory; with null the filter keeps nothing. Matching is by
            // exact name, so a request with fileName a.pdf survives only if a.pdf sits directly in
            // directoryPath.
            val availableFiles = File(directoryPath).list()

            // Only migrate requests whose file is present in the directory
            val validRequests = requests.filter { request ->
              availableFiles?.contains(request.fileName) ?: false
            }

            // Migration runs before any DownloadFinished event is sent; if it throws, no event
            // goes out and the promise is rejected.
            editionDownloadMigration.execute(validRequests)

            validRequests.forEach { request ->
              LamarrDownloadManagerEvent.DownloadFinished(request = request).also {
                emitDownloadEvent(event = it)
              }
            }
          }

          promise.resolve(null)
        } catch (e: Exception) {
          promise.reject(
            "executeMigration",
            "Failed to execute FileDownloader migration for existing downloaded requests."
          )
        }
      }

      is LamarrDownloadManagerCommand.RemoveRequests -> {
        try {
          if (requests.size() > 0) {

            val downloadRequests = downloadRequestMapper.fromReactNativeArray(
              requests = requests
            )

            getFileDownloadManager().removeRequests(downloadRequests)
          }

          promise.resolve(null)
        } catch (e: Exception) {
          promise.reject("removeRequests", "Failed to enqueue requests")
        }
      }
    }
  }

  /**
   * Listener registration happens at construction, before initialize, which is why
   * emitDownloadEvent checks canSendEvents. The collector is launched in MainScope, but flowOn
   * moves onEach, and so every execute, onto Dispatchers.IO; it keeps collecting until that scope
   * is cancelled.
   */
  init {
    getFileDownloadManager().addListener(this)

    commands
      .onEach { it.execute() }
      .flowOn(Dispatchers.IO)
      .launchIn(this)
  }

  @ReactMethod
  fun enqueueRequests(requests: ReadableArray, promise: Promise) {
    // Returns at once; the promise is settled later, when the collector reaches this command.
    commands.tryEmit(
      LamarrDownloadManagerCommand.EnqueueRequests(
        requests = requests,
        promise = promise
      )
    )
  }

  @ReactMethod
  fun removeRequests(requests: ReadableArray, promise: Promise) {
    commands.tryEmit(
      LamarrDownloadManagerCommand.RemoveRequests(
        requests = requests,
        promise = promise
      )
    )
  }

  @ReactMethod
  fun executeMigration(downloadedRequests: ReadableArray, directoryPath: String, promise: Promise) {
    commands.tryEmit(
      LamarrDownloadManagerCommand.ExecuteMigration(
        downloadedRequests = downloadedRequests,
        directoryPath = directoryPath,
        promise = promise
      )
    )
  }

  /**
   * Bypasses the command queue and runs on the calling thread, so it can report a state while an
   * earlier enqueue or remove is still waiting. A null state from the manager resolves the promise
   * with null.
   */
  @ReactMethod
  fun getState(request: ReadableMap, promise: Promise) {
    val requestState = getFileDownloadManager().getState(
      downloadRequest = downloadRequestMapper.fromReactNativeMap(
        request = request
      )
    )

    promise.resolve(requestState?.toReadableMap())
  }

  /**
   * Reached from the listener callbacks below and from migration on the IO dispatcher; before
   * initialize it returns without sending anything.
   */
  override fun emitDownloadEvent(event: LamarrDownloadManagerEvent) {
    if (!canSendEvents) return

    reactApplicationContext
      .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
      .emit(event.eventName(), event.toReadableMap())
  }

  override fun getName(): String {
    return "LamarrDownloadManager"
  }

  /**
   * Implemented in the downloadmanagercache library, which setup loads just before calling it.
   */
  private external fun nativeInstall(jsContext: Long, cacheId: String, cachePath: String)

  /**
   * As a blocking synchronous method it runs on the JavaScript thread, so the native install is
   * done before the JavaScript call returns; it passes the runtime pointer from the context
   * holder, the cache id and the MMKV root directory.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  fun setup() {
    System.loadLibrary("downloadmanagercache")
    nativeInstall(
      reactApplicationContext.javaScriptContextHolder.get(),
      CacheKey.DownloadRequests.cacheId,
      MMKV.getRootDir()
    )
  }

  /**
   * Exposes the same cache id passed to nativeInstall, so JavaScript and native code refer to one
   * cache.
   */
  override fun getConstants(): kotlin.collections.Map<String, Any?>? {
    return mutableMapOf("cacheKey" to CacheKey.DownloadRequests.cacheId)
  }

  /**
   * From here on, listener callbacks reach JavaScript.
   */
  override fun initialize() {
    super.initialize()
    canSendEvents = true
  }

  override fun hasConstants(): Boolean {
    return true
  }

  /**
   * Each listener callback only wraps its arguments in the matching event; emitDownloadEvent
   * supplies the event name and builds the payload.
   */
  override fun onRequestsCancelled(requests: List<DownloadRequest>) {
    emitDownloadEvent(
      event = LamarrDownloadManagerEvent.DownloadCancelled(
        requests = requests
      )
    )
  }

  override fun onRequestsQueued(requests: List<DownloadRequest>) {
    emitDownloadEvent(
      event = LamarrDownloadManagerEvent.RequestsQueued(
        requests = requests
      )
    )
  }

  override fun onRequestFailed(request: DownloadRequest, error: FileDownloadError) {
    emitDownloadEvent(
      event = LamarrDownloadManagerEvent.DownloadFailed(
        request = request,
        error = error
      )
    )
  }

  override fun onRequestFinished(request: DownloadRequest) {
    emitDownloadEvent(
      event = LamarrDownloadManagerEvent.DownloadFinished(
        request = request
      )
    )
  }

  override fun onRequestStarted(request: DownloadRequest) {
    emitDownloadEvent(
      event = LamarrDownloadManagerEvent.DownloadStarted(
        request = request
      )
    )
  }

  override fun onDownloadProgress(request: DownloadRequest, progress: DownloadProgress) {
    emitDownloadEvent(
      event = LamarrDownloadManagerEvent.DownloadProgress(
        request = request,
        progress = progress
      )
    )
  }
}
