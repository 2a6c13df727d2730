/*
 * Runs one of four unrelated blocks chosen by stateIndex, each reading its inputs from the four
 * constructor arguments and result, cast to the types that block needs. Index 0 either hides the
 * sheet and retries a story, or shows the sheet. Index 1 records a chapter selection and moves the
 * player to the chapter's start. Index 2 launches two jobs on a scope. Any other index extracts
 * zip entries into a directory. Callers set result before execute because every branch reads it,
 * and only index 0 accepts null there.
 */
package gifting

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.composer.gapbuffer.changelist.b_2
import androidx.lifecycle.viewModelScope
import analytics.MediaControllerHolder
import app.anr.ModalSheetState
import app.event.Chapter
import app.event.ChapterTrackingInfo
import app.home.tasks.TaskContinuation
import app.logging.Logger
import app.player.PlayerStatus
import app.player2.PlayerViewModel
import app.player2.StateActionLambda
import app.player2.StoppedState
import app.screen.ScreenState
import app.scroll.ScrollTarget
import app.tasks.emitChapterBodyItems
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

class GiftingCoroutine(
    private val stateIndex: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val fourthArg: Any?,
) {
    /**
     * Holds a GiftStory or null for index 0, a PlayerViewModel for index 1, and a CoroutineScope
     * for every other index.
     */
    var result: Any? = null

    /**
     * Returns Unit, except index 2, which returns the second launched Job; arguments of the wrong
     * type fail the casts with ClassCastException.
     */
    suspend fun execute(): Any {
        when (stateIndex) {
            0 -> {
                val scope = firstArg as CoroutineScope
                val viewModel = secondArg as StoryGiftingViewModel
                val loadingState = thirdArg as MutableState<Boolean>
                val sheetState = fourthArg as ModalSheetState
                val payload = result as GiftStory?

                if (payload != null) {
                    loadingState.value = true
                    scope.launch { hideSheet(sheetState) }
                    viewModel.viewModelScope.launch { retryStory(viewModel, payload) }
                } else {
                    // invokeOnCompletion also runs when the show job is cancelled, so loading is
                    // cleared either way.
                    scope.launch { showSheet(sheetState) }.invokeOnCompletion {
                        loadingState.value = false
                    }
                }
                return Unit
            }
            1 -> {
                val label = firstArg as String
                val context = secondArg as ChapterTrackingInfo
                val status = thirdArg as PlayerStatus
                val chapter = fourthArg as Chapter
                val viewModel = result as PlayerViewModel
                val controller = viewModel.playerController

                val controllerHolder = controller as MediaControllerHolder
                controllerHolder.videoPlayerManager.trackEvent(
                    "video_select_chapter",
                    label,
                    properties = mapOf(
                        "video_chapter_title" to context.videoChapterTitle,
                        "video_chapter_order" to context.videoChapterOrder,
                    ),
                )

                // Only a StoppedState with no error just reports the new position; a stop with an
                // error, or any other status, takes the second path.
                if (status is StoppedState && status.error == null) {
                    viewModel.reportPosition(chapter.getStartMillis(), "manual", label)
                } else {
                    viewModel.onSleepTimerSet(chapter.getStartMillis(), label)
                    viewModel.setStateAction(StateActionLambda(13))
                    viewModel.playerController.reportStart(chapter.getStartMillis(), label)
                }
                return Unit
            }
            2 -> {
                val scope = result as CoroutineScope
                val screenState = firstArg as ScreenState
                val continuation = secondArg as TaskContinuation
                val target = thirdArg as ScrollTarget
                val changes = fourthArg as b_2

                // Both jobs start concurrently; only the bring-into-view job is returned, so the
                // caller can cancel or join only that one.
                scope.launch {
                    emitChapterBodyItems(screenState, continuation, target)
                }
                return scope.launch { requestBringIntoView(screenState, changes) }
            }
            else -> {
                val fileName = secondArg as File
                val scope = result as CoroutineScope
                val entryNames = thirdArg as ArrayList<String>
                val zipInput = fourthArg as ZipInputStream

                val iterator = (firstArg as Sequence<ZipEntry>).iterator()
                while (iterator.hasNext()) {
                    // Checked before each entry, so cancelling the scope stops extraction between
                    // files with a CancellationException.
                    scope.ensureActive()
                    val entry = iterator.next()

                    val targetFile = File(fileName, entry.name)
                    // Entries must stay inside the target directory
                    val rootPath = fileName.canonicalPath
                    val targetPath = targetFile.canonicalPath
                    // Canonical paths resolve ".." segments, so an entry "../x" lands outside
                    // rootPath and is rejected; the separator suffix stops a sibling such as
                    // "/out2" from passing for root "/out".
                    if (targetPath != rootPath && !targetPath.startsWith(rootPath + File.separator)) {
                        throw IOException("Zip entry outside target directory: ${entry.name}")
                    }
                    // Names are recorded only after the path check passes and before anything is
                    // written.
                    entryNames.add(entry.name)
                    Logger.log("Added zip entry: $fileName/${entry.name}")

                    val parentDir = if (entry.isDirectory) targetFile else targetFile.parentFile
                    // isDirectory is checked first because mkdirs returns false for a directory
                    // that already exists.
                    if (parentDir != null && !parentDir.isDirectory && !parentDir.mkdirs()) {
                        throw FileNotFoundException(
                            "Failed to ensure directory: ${parentDir.absolutePath}"
                        )
                    }

                    if (!entry.isDirectory) {
                        // ZipInputStream reads end at the current entry's end, so only this entry
                        // is copied; use closes the output even if the copy throws, while zipInput
                        // stays open.
                        FileOutputStream(targetFile).use { output ->
                            zipInput.copyTo(output, 8192)
                        }
                    }
                }
                return Unit
            }
        }
    }
}
