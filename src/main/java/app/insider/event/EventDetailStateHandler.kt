/*
 * Acts on values from the event detail screen, with the kind fixed at construction choosing the
 * branch. Kinds 0 and 3 read a UI state holding a loaded event. Kind 1 filters orientation
 * strings, kind 2 forwards the orientation-lock flag, and any other kind selects a chapter event.
 * Each branch casts its argument to the type it expects, so a kind paired with the wrong value
 * throws ClassCastException. The shared state lives on the fragment: timestamp, initialOrientation
 * and its view models, which the handler reads and writes.
 */
package app.insider.event

import androidx.lifecycle.lifecycleScope
import app.article.ui4.LambdaDispatcher
import app.coroutines6.ComposeHostUtils
import app.insider.model.ChapterEvent
import app.insider.tasks.FragmentLaunchBlock
import app.logging.Logger3
import app.videodebug.DebugStateUpdater
import com.priraro.liskov.feature.insider.event.EventDetailFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EventDetailStateHandler(
    private val fragment: EventDetailFragment,
    private val kind: Int
) :
    Function1<Any, Any> {
    private var pendingOrientation: String? = null

    /**
     * Always returns Unit so that it fits Function1<Any, Any>; the result carries no information.
     */
    override operator fun invoke(obj: Any): Any {
        when (kind) {
            0 -> {
                val uiState = obj as EventDetailUiState
                fragment.eventDetailViewModel.javaClass
                val f = uiState.eventState
                if (f is SuccessEvent) {
                    val a2 = f.event
                    // Picture-in-picture video loads only when the event allows both PiP and
                    // fullscreen; any other event state or flag pair does nothing.
                    if (a2.pipEnabled
                        &&
                        a2.fullscreenEnabled
                    ) {
                        fragment.videoPlayerViewModel.value.loadUrl("pip")
                    }
                }
            }

            1 -> {
                val orientation = obj as String
                val currentTimeMillis = System.currentTimeMillis()
                // Defer orientation changes arriving within 500 ms of the last one
                if (currentTimeMillis - fragment.timestamp >= 500) {
                    fragment.timestamp = currentTimeMillis
                    pendingOrientation = null
                    // The time check runs before the orientation check. A value arriving too soon
                    // is held and the latest one is retried once the 500 ms have passed.
                    if (fragment.initialOrientation != orientation) {
                        fragment.initialOrientation = orientation
                        // The change is posted through ComposeHostUtils with the player view model
                        // and a LambdaDispatcher that captures the fragment and the new
                        // orientation, rather than applied inline.
                        ComposeHostUtils.postToHost(
                            fragment.videoPlayerViewModel.value,
                            LambdaDispatcher(7, fragment, orientation)
                        )
                    }
                } else {
                    pendingOrientation = orientation
                    val wait = 500 - (currentTimeMillis - fragment.timestamp)
                    fragment.lifecycleScope.launch {
                        delay(wait)
                        val latest = pendingOrientation
                        if (latest != null) {
                            pendingOrientation = null
                            this@EventDetailStateHandler.invoke(latest)
                        }
                    }
                }
            }

            2 -> {
                val bool = obj as Boolean

                Logger3.logger.log("Orientation lock changed - isLocked = $bool")
                val value2 = fragment.eventActivityViewModel.value
                value2.update(DebugStateUpdater(bool, 13))
            }

            3 -> {
                val uiState = obj as EventDetailUiState
                val f = uiState.eventState
                if (f is SuccessEvent) {
                    val a2 = f.event
                    val isAutoRotateEnabled =
                        a2.pipEnabled && a2.fullscreenEnabled
                    val value2 = fragment.eventActivityViewModel.value
                    value2.update(DebugStateUpdater(isAutoRotateEnabled, 11))
                }
            }

            else -> {
                val chapterEvent2 = obj as ChapterEvent
                // The event is selected in the view model first. The follow-up block then runs in
                // the fragment's lifecycleScope and is cancelled when the fragment's lifecycle is
                // destroyed.
                fragment.insiderExtensionsViewModel3.selectEvent(chapterEvent2, null)
                fragment.lifecycleScope.launch(block = FragmentLaunchBlock(fragment, chapterEvent2, 13))
            }
        }
        return Unit
    }
}
