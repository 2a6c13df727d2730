/*
 * A suspend function object whose `stateId` selects one of four unrelated jobs, each reading the
 * untyped `scope`, `first`, `second`, `third` and `fourth` slots cast to the types that branch
 * expects. Branch 0 extracts zip entries into a directory. Branch 1 drives a modal sheet and can
 * start a story task. Branch 2 handles a chapter pick in the player. Any other `stateId` launches
 * two child coroutines. A slot holding the wrong type throws `ClassCastException` when the branch
 * runs.
 */
package app.download.retry

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.background.TaskContinuation
import app.event.Chapter
import app.broadcast.ChapterTrackingInfo
import app.carousel.ActionDispatcher
import app.collection.ui.StateUpdateLambda
import app.compose.ModalSheetState
import app.dispatch14.DispatchLambda
import app.player.datasource.TwibContinuation
import app.player.ui.PlayerState
import app.player.ui.PlayerViewModel
import app.player.ui.StateUpdateAction
import app.player.ui.StoppedState
import app.player.ui2.SuspendTaskLambda
import app.player2.BannerAdComponentsImpl
import app.ui.node.LayoutCoordinatesHolder
import fi1.a_2
import gift.ExpandedStateAction
import gift.Story
import gift.StoryViewModel
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.Serializable
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import logging.Logger3
import scroll.BringIntoViewController

class CoroutineTask(
    val scope: Any?,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val stateId: Int
) : suspend (CoroutineScope) -> Any? {

    /**
     * Leaves `scope` null, so this form suits only branches that never read `scope`, namely branch
     * 0 and the default branch.
     */
    constructor(first: Any?, second: Any?, third: Serializable?, fourth: Any?, stateId: Int) :
        this(null, first, second, third, fourth, stateId)

    override suspend fun invoke(coroutineScope: CoroutineScope): Any? {
        when (stateId) {
            0 -> {
                val entries = this.first as a_2
                val file = this.second as File
                val validUnzipTimestamps = this.third as ArrayList<String>
                val contentUnzipZipInputStream = this.fourth as ZipInputStream
                val localIterator = entries.iterator()
                while (localIterator.hasNext()) {
                    // Cancellation is checked once per entry, so a cancelled job stops between
                    // files and leaves the files already extracted on disk.
                    coroutineScope.ensureActive()
                    val entry = localIterator.next() as ZipEntry
                    val outputFile = File(file, entry.name)
                    // Reject entries whose path would end up outside the target directory
                    if (!outputFile.canonicalPath.startsWith(file.canonicalPath + File.separator) &&
                        outputFile.canonicalPath != file.canonicalPath
                    ) {
                        // The separator suffix stops a sibling such as "out2" from matching a
                        // target "out". An entry named "../a.txt" resolves beside the target and
                        // throws here before anything is written for it.
                        throw IOException("Zip entry outside target directory: " + entry.name)
                    }
                    // The name is recorded before its directory or file is created, so an entry
                    // whose write later fails is still in the list.
                    validUnzipTimestamps.add(entry.name)
                    Logger3.instance.log("Added zip entry: " + file + "/" + entry.name)
                    (if (entry.isDirectory) outputFile else outputFile.parentFile)?.let { directory ->
                            if (!directory.isDirectory && !directory.mkdirs()) {
                                // File entries get their parent created, so nested paths extract
                                // even when the archive has no separate directory entries. If
                                // mkdirs fails and the directory still does not exist, this
                                // throws.
                                throw FileNotFoundException("Failed to ensure directory: " + directory.absolutePath)
                            }
                        }
                    if (!entry.isDirectory) {
                        // copyTo reads the shared ZipInputStream until its current entry ends, so
                        // the stream must sit on this entry's data. `use` closes only the output
                        // stream.
                        FileOutputStream(outputFile).use { fileOutputStream ->
                            contentUnzipZipInputStream.copyTo(fileOutputStream, 8192)
                            Unit
                        }
                    }
                }
                return Unit
            }
            1 -> {
                val sheetScope = this.first as CoroutineScope
                val sheetState = this.fourth as ModalSheetState
                val state = this.third as MutableState<Boolean>
                val story = this.scope as Story?
                val storyViewModel = this.second as StoryViewModel
                if (story == null) {
                    // With no story, the sheet action runs with variant 1 and the boolean state is
                    // updated only once that job completes.
                    sheetScope.launch(block = ExpandedStateAction(sheetState, null, 1)).invokeOnCompletion(StateUpdateLambda(state, 15))
                } else {
                    state.value = true
                    sheetScope.launch(block = ExpandedStateAction(sheetState, null, 0))
                    // The state flips to true at once, and the story task runs in the view model's
                    // scope, so it is not tied to `sheetScope`'s lifetime.
                    storyViewModel.viewModelScope.launch(block = TaskContinuation(storyViewModel, story, null, 24))
                }
                return Unit
            }
            2 -> {
                val playerViewModel = this.scope as PlayerViewModel
                val chapter = this.fourth as Chapter
                val trackingInfo = this.second as ChapterTrackingInfo
                val playerState = this.third as PlayerState
                val sessionId = this.first as String
                (playerViewModel.playerController as BannerAdComponentsImpl).videoPlayerController.sendAnalyticsEvent("video_select_chapter", sessionId, null, null, mapOf("video_chapter_title" to trackingInfo.title, "video_chapter_order" to trackingInfo.order))
                // A cleanly stopped player reports playback from the chapter start with "manual".
                // Any other state, including a stop with an error, updates the buffer, dispatches
                // a state update and tells the controller which chapter was selected.
                if (playerState is StoppedState && playerState.error == null) {
                    playerViewModel.reportPlayback(chapter.getStartMillis(), "manual", sessionId)
                } else {
                    playerViewModel.onBufferUpdate(chapter.getStartMillis(), sessionId)
                    playerViewModel.updateState(StateUpdateAction(1))
                    playerViewModel.playerController.onChapterSelected(chapter.getStartMillis(), sessionId)
                }
                return Unit
            }
            else -> {
                val bringIntoViewController = this.first as BringIntoViewController
                coroutineScope.launch(block = SuspendTaskLambda(bringIntoViewController, this.second as LayoutCoordinatesHolder, this.third as DispatchLambda, null, 13))
                // Both launches are children of the caller's scope. Only the second Job is
                // returned.
                return coroutineScope.launch(block = TwibContinuation(bringIntoViewController, this.fourth as ActionDispatcher, null, 15))
            }
        }
    }
}
