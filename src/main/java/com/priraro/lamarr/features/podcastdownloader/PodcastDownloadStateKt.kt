/*
 * Converts podcast download states into React Native bridge maps and arrays: one map per state,
 * with nested arrays for its files and origins. The JvmName annotation fixes the Java class name
 * of these top-level functions.
 */
@file:JvmName("PodcastDownloadStateKt")

package com.priraro.lamarr.features.podcastdownloader

import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.bridge.WritableNativeMap

/**
 * Each state becomes one map, pushed in the list's order.
 */
fun List<PodcastDownloadState>.convertToWriteableNativeMap(): WritableNativeArray {
    return WritableNativeArray().apply {
        forEach {
            this.pushMap(it.convertToWriteableNativeMap())
        }
    }
}

fun PodcastDownloadState.convertToWriteableNativeMap(): WritableNativeMap {
    val podcastDownloadStateMap = WritableNativeMap()
    podcastDownloadStateMap.putString("id", id)
    podcastDownloadStateMap.putString("state", state)
    // A null error is sent as an empty string, so the key is always present.
    podcastDownloadStateMap.putString("error", error ?: "")
    podcastDownloadStateMap.putInt("progress", progress)
    val writableArray = WritableNativeArray()
    files.forEach { file ->
        val fileMap = WritableNativeMap()
        fileMap.putString("id", file.id)
        // A missing path is likewise sent as an empty string.
        fileMap.putString("path", file.path ?: "")
        writableArray.pushMap(fileMap)
    }
    podcastDownloadStateMap.putArray("files", writableArray)
    val originArray = WritableNativeArray()
    origins.forEach {
        originArray.pushString(it)
    }
    podcastDownloadStateMap.putArray("origins", originArray)
    return podcastDownloadStateMap
}
