/*
 * Refreshes the TWIB home-screen widgets in the background and saves article images for them.
 * doWork loads the home collections from the app's home source and reads the TWIB 2.0 overrides
 * flag. It then writes new state into every placed TwibWidgetUpdater instance through
 * ArticleSyncTask, and only after that asks Glance to redraw them all. The worker itself is handed
 * to ArticleSyncTask, and downloadImage takes it back to reach the app context and the lazily
 * resolved image loader.
 */
package com.priraro.liskov.feature.widget

import android.content.Context
import android.graphics.Bitmap
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.appwidget.updateAll
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import di.resolveEntryPoint
import androidx.core.graphics.drawable.toBitmap
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.cancellation.CancellationException
import app.logging.Logger3
import app.coroutines2.ArticleSyncTask
import app.widget.twib.TwibStateFileStore
import app.widget.twib.TwibWidgetUpdater
import app.widget.twib.WidgetEntryPoint

class TwibArticlesRefreshWorker(
    private val context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    /**
     * Resolved on the first image download, so a run that downloads nothing never asks the entry
     * point for the loader; later downloads by the same worker reuse it.
     */
    private val repository = lazy {
        context.resolveEntryPoint(WidgetEntryPoint::class.java).imageLoader()
    }

    override suspend fun doWork(): Result {
        return try {
            Logger3.log.debug("TwibArticlesRefreshWorker started")

            val entryPoint = context.resolveEntryPoint(WidgetEntryPoint::class.java)
            val collection = entryPoint.homeCollectionsSource().homeCollections()
            val twib20OverridesEnabled =
                entryPoint.remoteConfig().getBoolean(RemoteConfigKey.TWIB_2_0_OVERRIDES_ENABLED, false)
            val glanceIds = GlanceAppWidgetManager(context).getGlanceIds(TwibWidgetUpdater::class.java)
            // State is written for every widget before updateAll runs, so each redraw reads the
            // newly synced collection. With no widgets placed, the loop does nothing and updateAll
            // still runs.
            glanceIds.forEach { glanceId ->
                updateAppWidgetState(
                    context = context,
                    definition = TwibStateFileStore,
                    glanceId = glanceId,
                    updateState = ArticleSyncTask(
                        collection = collection,
                        twib20OverridesEnabled = twib20OverridesEnabled,
                        worker = this@TwibArticlesRefreshWorker
                    )
                )
            }

            Logger3.log.debug("Updating all widgets...")
            TwibWidgetUpdater().updateAll(context)

            Logger3.log.debug("TwibArticlesRefreshWorker success")
            Result.success()

        } catch (e: Exception) {
            // Any exception from the fetch, the flag read or the state updates ends the run with
            // failure rather than retry, so WorkManager does not rerun this request.
            Logger3.log.error(e, "TwibArticlesRefreshWorker failed: ${e.message}")
            Result.failure()
        }
    }

    companion object {
        @JvmStatic
        suspend fun downloadImage(
            worker: TwibArticlesRefreshWorker,
            imageUrl: String,
            articleId: String,
        ): String? {
            return try {
                // allowHardware(false) keeps the decoded bitmap in software memory, so its pixels
                // can be read for the JPEG compression below.
                val imageRequest = ImageRequest.Builder(worker.context)
                    .data(imageUrl)
                    .size(200, 200)
                    .allowHardware(false)
                    .build()

                val result = worker.repository.value.execute(imageRequest)
                if (result !is SuccessResult) {
                    Logger3.log.warn("Failed to download image: $imageUrl (result: $result)")
                    return null
                }

                val resultDrawable = result.drawable
                val bitmap = resultDrawable.toBitmap()
                val widgetImagesDir = File(worker.context.filesDir, "widget_images")
                if (!widgetImagesDir.exists() && !widgetImagesDir.mkdirs()) {
                    Logger3.log.warn("Failed to create widget images directory: ${widgetImagesDir.absolutePath}")
                    return null
                }
                // There is one file per article id, so a second download of id 42 overwrites
                // article_42.jpg instead of adding a file.
                val imageFile = File(widgetImagesDir, "article_$articleId.jpg")
                // The image is written at JPEG quality 75, and use closes the stream even if
                // compress throws. Such a failure reaches the catch below, which returns null
                // instead of a path.
                FileOutputStream(imageFile).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out)
                }
                Logger3.log.debug("Image saved successfully: ${imageFile.absolutePath}, size: ${imageFile.length()} bytes")
                imageFile.absolutePath
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Logger3.log.error(e, "Error downloading image: $imageUrl")
                null
            }
        }
    }
}
