package com.priraro.liskov.sync.worker

import Iw.d_2

import android.content.Context

import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlinx.coroutines.withContext

import t4.r_2
import t4.s_2
import t4.t_2
import t4.u_2

import usecase.PrefetchLatestEditionUseCase
import usecase.PrefetchSpecificWeeklyEditionUseCase

@HiltWorker
class EditionPrefetchWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParameters: WorkerParameters,
    private val prefetchLatestEditionUseCase: PrefetchLatestEditionUseCase,
    private val prefetchSpecificMiveViaUseCase: PrefetchSpecificWeeklyEditionUseCase
) : CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): u_2 {
        // A missing edition id means prefetch the latest edition instead of a specific one.
        val editionId: String? = inputData.c("param-edition-id")
        // runAttemptCount is 0 on the first run, so up to four runs happen before failure is
        // returned.
        return try {
            val result = withContext(d_2.c) {
                if (editionId == null) {
                    prefetchLatestEditionUseCase()
                } else {
                    prefetchSpecificMiveViaUseCase(editionId)
                }
            }
            t_2(result.a())
        } catch (e: Exception) {
            // Retry while fewer than three attempts have run, then fail
            if (runAttemptCount < 3) s_2() else r_2()
        }
    }
}
