/*
 * Turns article download states into React Native bridge maps and relays each article download
 * event from a StateFlow to JavaScript. emitReactNativeEvents builds an ArticleDownloadState for
 * each event, converts it with convertArticleToWritableNativeMap and emits it under
 * "onArticleStateChanged". The list converter reuses the same per-article conversion, so single
 * states and lists share one map layout.
 */
package com.priraro.lamarr.features.articledownloader

import com.priraro.lamarr.features.emitDownloadEvent
import com.priraro.lamarr.features.queuedownload.ArticleDownloadState
import com.priraro.lamarr.features.queuedownload.FileDownloadState
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.bridge.WritableNativeMap
import kotlinx.coroutines.flow.StateFlow

/**
 * Each state field becomes one key; a null error or file path is written as an empty string, so
 * for example a queued state with no error yields error "" rather than a missing key.
 */
internal fun ArticleDownloadState.convertArticleToWritableNativeMap(): WritableNativeMap {
    val articleDownloadState = this
    return WritableNativeMap().apply {
        putString("id", articleDownloadState.id)
        putString("state", articleDownloadState.state)
        putString("error", articleDownloadState.error ?: "")
        putInt("progress", articleDownloadState.progress)

        // Each file becomes its own map holding only id and path, pushed in list order; an empty
        // file list gives an empty array.
        val filesArrays = WritableNativeArray()
        articleDownloadState.files.forEach { file ->
            filesArrays.pushMap(WritableNativeMap().apply {
                putString("id", file.id)
                putString("path", file.path ?: "")
            })
        }
        putArray("files", filesArrays)

        // Origins are copied as plain strings in list order.
        val originsArrays = WritableNativeArray()
        articleDownloadState.origins.forEach {
            originsArrays.pushString(it)
        }
        putArray("origins", originsArrays)
    }
}

/**
 * Output order matches the input list, one map per state.
 */
internal fun convertArticlesDownloadStatesToWritableNativeMapList(articleDownloadStates: List<ArticleDownloadState>): WritableNativeArray =
    WritableNativeArray().apply {
        // return empty writableArray if articleDownloadStates is empty
        articleDownloadStates.forEach { articleDownloadState -> pushMap(articleDownloadState.convertArticleToWritableNativeMap()) }
    }

/**
 * Does not return normally, because collecting a StateFlow only ends when the calling coroutine is
 * cancelled. Since StateFlow conflates, a slow collector can miss intermediate events, and an
 * event equal to the previous one is not delivered again.
 */
suspend fun StateFlow<ArticleDownloadEvent>.emitReactNativeEvents(reactNativeContext: ReactApplicationContext) {
    this.collect {
        // Nothing sends no JavaScript event; every other case sends an onArticleStateChanged map
        // with empty origins, and only Completed fills in files. Progress is not set here, so the
        // constructor's default is used.
        when (it) {
            is ArticleDownloadEvent.Nothing -> {
                // do nothing.
            }
            is ArticleDownloadEvent.Cancelled -> {
                val articleDownloadState =
                    ArticleDownloadState(id = it.articleId, state = "cancelled", files = emptyList(), origins = emptyList())
                reactNativeContext.emitDownloadEvent(
                    "onArticleStateChanged",
                    articleDownloadState.convertArticleToWritableNativeMap()
                )
            }
            is ArticleDownloadEvent.Deleted -> {
                val articleDownloadState = ArticleDownloadState(id = it.articleId, state = "deleted", files = emptyList(), origins = emptyList())
                reactNativeContext.emitDownloadEvent(
                    "onArticleStateChanged",
                    articleDownloadState.convertArticleToWritableNativeMap()
                )
            }
            is ArticleDownloadEvent.Queued -> {
                val articleDownloadState = ArticleDownloadState(id = it.articleId, state = "queued", files = emptyList(), origins = emptyList())
                reactNativeContext.emitDownloadEvent(
                    "onArticleStateChanged",
                    articleDownloadState.convertArticleToWritableNativeMap()
                )
            }
            is ArticleDownloadEvent.Started -> {
                val articleDownloadState = ArticleDownloadState(id = it.articleId, state = "started", files = emptyList(), origins = emptyList())
                reactNativeContext.emitDownloadEvent(
                    "onArticleStateChanged",
                    articleDownloadState.convertArticleToWritableNativeMap()
                )
            }
            is ArticleDownloadEvent.Completed -> {
                // Completed is reported as state "finished" and maps each FileDownload to its id
                // and path, so two downloaded files give a files array of two maps.
                val articleDownloadState = ArticleDownloadState(
                    id = it.articleId,
                    state = "finished",
                    files = it.files.map { fileDownload ->
                        FileDownloadState(fileDownload.id, fileDownload.path)
                    },
                    origins = emptyList()
                )
                reactNativeContext.emitDownloadEvent(
                    "onArticleStateChanged",
                    articleDownloadState.convertArticleToWritableNativeMap()
                )
            }
            is ArticleDownloadEvent.Failure -> {
                // Failure takes its article id from id, not articleId, and passes the error
                // message into the error field.
                val articleDownloadState =
                    ArticleDownloadState(id = it.id, state = "failed", error = it.errorInfo.message, files = emptyList(), origins = emptyList())
                reactNativeContext.emitDownloadEvent(
                    "onArticleStateChanged",
                    articleDownloadState.convertArticleToWritableNativeMap()
                )
            }
        }
    }
}
