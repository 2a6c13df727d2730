/*
 * React Native module through which JavaScript drives the shared ConvivaAdapter. stopPlayer tears
 * down the analytics session through the adapter. updatePlayback turns a content map into Conviva
 * and custom metadata and reports it as a playback request.
 */
package com.priraro.lamarr.modules.conviva

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

class ConvivaManager(
  context: ReactApplicationContext,
  private val convivaAdapter: ConvivaAdapter
) : ReactContextBaseJavaModule(context) {

  companion object {
    private const val ONE_SECOND = 1000
  }

  override fun getName() = "ConvivaManager"

  @ReactMethod
  fun stopPlayer() {
    convivaAdapter.cleanup()
  }

  @ReactMethod
  fun updatePlayback(newContentInfo: ReadableMap) {
    val metadata = hashMapOf<String, Any?>()
    val id = newContentInfo.getString("id") ?: ""
    val title = newContentInfo.getString("title") ?: ""
    // Integer division truncates to whole seconds, for example 90500 ms gives 90.
    val duration = newContentInfo.getInt("durationMs") / ONE_SECOND
    val audioUrl = newContentInfo.getString("audioUrl") ?: ""
    // The correlationId value is sent as the viewer id.
    val userId = newContentInfo.getString("correlationId") ?: ""
    val collectionId = newContentInfo.getString("collectionId") ?: ""
    val cdnProvider = newContentInfo.getString("cdnProvider") ?: ""
    val isStream = newContentInfo.getBoolean("isStream")

    metadata["Conviva.playerName"] = "Core App Android"
    metadata["Conviva.viewerId"] = userId
    // For example, id "a1" and title "News" give "[a1] News".
    metadata["Conviva.assetName"] = "[$id] $title"
    metadata["Conviva.streamUrl"] = audioUrl
    metadata["Conviva.duration"] = duration
    // Always sent as not live, even when isStream is true.
    metadata["Conviva.isLive"] = false
    metadata["econ.articleId"] = id
    metadata["econ.collectionId"] = collectionId
    metadata["econ.cdnProvider"] = cdnProvider
    metadata["econ.isStream"] = isStream

    // If stopPlayer ran earlier, reading the property here rebuilds the analytics instance through
    // the delegate.
    convivaAdapter.convivaVideoAnalytics?.reportPlaybackRequested(metadata)
  }

}
