package com.priraro.lamarr.features.podcastdownloader

import com.priraro.lamarr.core.database.entity.EpisodeDownload
import com.priraro.lamarr.features.emitDownloadEvent
import com.priraro.lamarr.features.queuedownload.FileDownloadState
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.bridge.WritableNativeMap
import java.util.InvalidPropertiesFormatException
import kotlinx.coroutines.flow.StateFlow

@Throws(InvalidPropertiesFormatException::class)
fun convertToDownloadRequestPodcastList(reactArray: ReadableArray?): List<DownloadRequestPodcast> {
    val list = mutableListOf<DownloadRequestPodcast>()
    // A null or empty array is rejected. One bad entry throws and discards the whole list, so
    // callers never get a partial result. For example, [{id:"a",origin:"x"},{id:"",origin:"y"}]
    // throws on the second entry.
    if (reactArray == null || reactArray.size() == 0) throw InvalidPropertiesFormatException("array is NULL or empty")
    for (i in 0 until reactArray.size()) {
        val readableMap = reactArray.getMap(i)
        // takeIf turns an empty string into null, so a missing value and an empty value both reach
        // the same exception.
        val id = readableMap.getString("id")?.takeIf { it.isNotEmpty() }
            ?: throw InvalidPropertiesFormatException("property id is NULL or empty")
        val origin = readableMap.getString("origin")?.takeIf { it.isNotEmpty() }
            ?: throw InvalidPropertiesFormatException("property origin is NULL or empty")
        list.add(DownloadRequestPodcast(id, origin))
    }
    return list
}

suspend fun StateFlow<PodcastDownloadEvent>.emitReactNativeEvents(
    reactNativeContext: ReactApplicationContext
) {
    // A StateFlow never completes, so this collect suspends until the caller's coroutine is
    // cancelled. StateFlow drops repeated equal values and may skip intermediate ones if events
    // change faster than this collector runs. Nothing sends no event. Completed is reported as
    // "finished" and is the only state that carries files (id and path). Failure is the only state
    // that sets error, taken from errorInfo.message. origins is empty in every event.
    collect { event ->
        when (event) {
            is PodcastDownloadEvent.Nothing -> {}
            is PodcastDownloadEvent.Cancelled -> reactNativeContext.emitDownloadEvent(
                "onPodcastStateChanged",
                PodcastDownloadState(
                    id = event.episodeId,
                    state = "cancelled",
                    files = emptyList(),
                    origins = emptyList()
                ).toWritableNativeMap()
            )

            is PodcastDownloadEvent.Deleted -> reactNativeContext.emitDownloadEvent(
                "onPodcastStateChanged",
                PodcastDownloadState(
                    id = event.episodeId,
                    state = "deleted",
                    files = emptyList(),
                    origins = emptyList()
                ).toWritableNativeMap()
            )

            is PodcastDownloadEvent.Queued -> reactNativeContext.emitDownloadEvent(
                "onPodcastStateChanged",
                PodcastDownloadState(
                    id = event.episodeId,
                    state = "queued",
                    files = emptyList(),
                    origins = emptyList()
                ).toWritableNativeMap()
            )

            is PodcastDownloadEvent.Started -> reactNativeContext.emitDownloadEvent(
                "onPodcastStateChanged",
                PodcastDownloadState(
                    id = event.episodeId,
                    state = "started",
                    files = emptyList(),
                    origins = emptyList()
                ).toWritableNativeMap()
            )

            is PodcastDownloadEvent.Completed -> reactNativeContext.emitDownloadEvent(
                "onPodcastStateChanged",
                PodcastDownloadState(
                    id = event.episodeId,
                    state = "finished",
                    files = event.files.map { FileDownloadState(it.id, it.path) },
                    origins = emptyList()
                ).toWritableNativeMap()
            )

            is PodcastDownloadEvent.Failure -> reactNativeContext.emitDownloadEvent(
                "onPodcastStateChanged",
                PodcastDownloadState(
                    id = event.episodeId,
                    state = "failed",
                    error = event.errorInfo.message,
                    files = emptyList(),
                    origins = emptyList()
                ).toWritableNativeMap()
            )
        }
    }
}

/**
 * The episode id and origins are kept. filesToDownload starts empty, and later updateFileDownload
 * calls fill it one file at a time.
 */
fun EpisodeDownload.toDownloadRequest(): PodcastEpisodeDownloadRequest =
    PodcastEpisodeDownloadRequest(
        episodeId = id,
        origins = origins,
        filesToDownload = emptyList(),
    )

fun PodcastDownloadState.toWritableNativeMap() = WritableNativeMap().also {
    it.putString("id", id)
    it.putString("state", state)
    // A null error or file path is written as an empty string, so JS always receives a string here
    // and never null.
    it.putString("error", error ?: "")
    it.putInt("progress", progress)
    // The files and origins arrays are written even when they are empty, so JS gets an empty array
    // rather than a missing key.
    val filesArray = WritableNativeArray()
    for (file in files) {
        val fileMap = WritableNativeMap()
        fileMap.putString("id", file.id)
        fileMap.putString("path", file.path ?: "")
        filesArray.pushMap(fileMap)
    }
    it.putArray("files", filesArray)
    val originsArray = WritableNativeArray()
    for (origin in origins) {
        originsArray.pushString(origin)
    }
    it.putArray("origins", originsArray)
}
