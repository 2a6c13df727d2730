package com.priraro.lamarr.features.zipdownloader

import kotlinx.coroutines.CoroutineScope

internal suspend fun EditionZipDownloaderImpl.runDownloadEditions(
    scope: CoroutineScope,
    editionIds: List<String>,
    method: String,
    task: String,
    origin: List<String>,
) {
    // first() throws on an empty list; only this id gets a job and a jobPool entry.
    val editionId = editionIds.first()
    // check if there is a stop job for EditionId in progress
    // downloadordelete coroutine scope must wait for stop to be done
    // cancel download job -> if any
    checkAndWaitStopJobTobeDone(editionId)
    cancelExistingJobAndWait(editionId)
    // Set only after earlier work for this id is stopped.
    downloadMethod = method
    downloadTask = task
    launchGetEditionJob(scope, editionId, origin).run {
        invokeOnCompletion(DownloadEditionsCompletionHandler(this@runDownloadEditions, editionId, editionIds, this@run))
        jobPool.put(editionIds.first(), this)
    }
}
