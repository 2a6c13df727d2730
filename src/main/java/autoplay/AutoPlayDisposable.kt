/*
 * Holds the disposal actions of several effects in one DisposableEffectResult, and dispose runs
 * the branch chosen by kind. The three untyped fields carry objects specific to each kind and are
 * cast where they are used, so a kind paired with the wrong arguments throws ClassCastException at
 * dispose time. Kind 0 repeats the cleanup that AutoPlayItem performs when it leaves composition.
 */
package autoplay

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.layout.PinnableContainer
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.audio.AudioRepository
import app.audio.AudioRepositoryHost
import app.candidate.CandidateManager
import app.playerui.YoutubePlayerHolder
import app.playerui.YoutubePlayerRegistry
import app.transition.CollectionAdapter
import app.ui.sponsorship.BannerCounterState
import kotlin.jvm.internal.Ref

// Disposal actions of several effects; [kind] selects which one runs.
class AutoPlayDisposable(
    @JvmField val kind: Int,
    @JvmField val coordinator: Any?,
    @JvmField val registered: Any?,
    @JvmField val key: Any?,
) : DisposableEffectResult {

    /**
     * Builds kind 1 with the fields reordered: coordinator holds the owner, registered holds the
     * manager and key holds the observer.
     */
    constructor(owner: LifecycleOwner, observer: LifecycleObserver, coordinator: CandidateManager) :
            this(1, owner, coordinator, observer)

    @Suppress("UNCHECKED_CAST")
    override fun dispose() {
        when (kind) {
            // Here coordinator is the bounds holder, registered is the manager and key is the
            // candidate id. The version is bumped only if the id was actually registered.
            0 -> {
                (coordinator as ValueHolder).value = null
                val manager = registered as CandidateManager
                val id = key as String
                if (manager.candidates.remove(id) != null) {
                    if (manager.selectedKeyFlow.value == id) {
                        manager.selectedKey.value = null
                    }
                    manager.bumpVersion()
                }
            }

            1 -> {
                (coordinator as LifecycleOwner)
                    .lifecycle
                    .removeObserver(key as LifecycleObserver)
                val manager = registered as CandidateManager
                // The selection is cleared only when the manager goes from active to inactive, so
                // a manager that is already inactive is left untouched.
                if (manager.active) {
                    manager.active = false
                    manager.selectedKey.value = null
                }
            }

            // Unregisters the player by its id. The fullscreen listener is detached and the view
            // released only if a view exists, and then the pinned handle is released if one was
            // supplied.
            2 -> {
                val registry = coordinator as YoutubePlayerRegistry
                val holder = registered as YoutubePlayerHolder
                registry.players.remove(holder.id)
                val playerView = holder.playerView
                if (playerView != null) {
                    playerView.removeFullscreenListener(holder.fullscreenListener)
                    playerView.release()
                }
                (key as PinnableContainer.PinnedHandle?)?.release()
            }

            // Runs the stored callback before it stops observing the lifecycle.
            3 -> {
                (coordinator as () -> Unit)()
                (registered as LifecycleOwner)
                    .lifecycle
                    .removeObserver(key as LifecycleObserver)
            }

            4 -> {
                (coordinator as LifecycleOwner)
                    .lifecycle
                    .removeObserver(registered as LifecycleObserver)
                // The counter is reset to 0 only when the ref currently holds a banner state.
                val state = (key as Ref.ObjectRef<*>).element as BannerCounterState?
                if (state != null) {
                    state.count.intValue = 0
                }
            }

            5 -> {
                (coordinator as LifecycleOwner)
                    .lifecycle
                    .removeObserver(registered as LifecycleObserver)
                if ((key as Ref.ObjectRef<*>).element != null) {
                    throw ClassCastException()
                }
            }

            6 -> {
                // Unregisters the repository from the host's registry and also removes it from the
                // tracked snapshot list.
                val repository = registered as AudioRepository
                (coordinator as AudioRepositoryHost).registry()
                    .unregister(repository)
                (key as SnapshotStateList<AudioRepository>)
                    .remove(repository)
            }

            else -> {
                (coordinator as SnapshotStateList<Any?>)
                    .remove(registered)
                (key as CollectionAdapter)
                    .tracker
                    .untrack(registered)
            }
        }
    }
}
