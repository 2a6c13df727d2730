/*
 * Keeps one shared media controller for a player session and launches background work on a scope
 * built from the immediate dispatcher. connectController lazily creates the controller through
 * mediaControllerProvider, swaps it out when it has disconnected, and waits on it with z(). Every
 * command path calls connectController first and stops when it returns null. bindHolder cancels
 * the previous connect job before launching a new one, so only the latest holder's task keeps
 * running. reportTrack and applyOption launch their tasks on the same scope and return at once.
 */
package app.background3

import app.article.ui4.CaptionStore
import app.coroutines4.CoroutineTask
import app.playback3.PrimaryPlayerProvider
import commands.SessionCommands
import app.callbacks3.p4_2
import app.callbacks3.y
import ol1.d_2
import pi1.d0_2
import pi1.g0
import pi1.h1
import pi1.x_2
import playback.state.PlaybackOption
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

class PlayerSessionManager(
    immediateDispatcher: x_2,
    mainDispatcher: x_2,
    val mediaControllerProvider: MediaControllerProvider,
    val stateNotifier: StateNotifier,
    val primaryPlayerProvider: PrimaryPlayerProvider
) : PlayerSessionCallbacks {
    private val scope = d0_2.c(kotlin.coroutines.e_2.d(d0_2.e(), immediateDispatcher))
    /**
     * Holds the latest bindHolder launch so that the next call can cancel it.
     */
    private var connectJob: h1? = null
    /**
     * Shared by all callers, and replaced whenever connectController finds the old one
     * disconnected.
     */
    private var controller: g0<*>? = null

    companion object {
        suspend fun releaseController(manager: PlayerSessionManager) {
            val job = manager.controller ?: return
            // connectController may swap in a fresh controller first, so the instance released is
            // the current one.
            val mediaController = manager.connectController() ?: return
            mediaController.release()
            // Only clear the reference if no other controller was created in the meantime.
            if (manager.controller == job) {
                manager.controller = null
            }
        }
    }

    fun bindHolder(holder: CaptionStore) {
        connectJob?.cancel(null)
        val task = BackgroundTaskRunner(this, holder, null, 0)
        connectJob = d0_2.C(scope, null, null, task, 3)
    }

    suspend fun connectController(): y? {
        return try {
            // Reuse the existing controller unless it has completed and lost its connection.
            val current = controller
            if (current != null) {
                if (current.m()) {
                    val mediaController = current.c() as y
                    // The disconnected controller is released before its replacement is created
                    // and stored, so later calls get the new one.
                    if (!mediaController.c.isConnected()) {
                        mediaController.release()
                        val controllerValue = mediaControllerProvider.createController()
                        controller = controllerValue
                        controllerValue
                    } else {
                        current
                    }
                } else {
                    current
                }
            } else {
                val newController = mediaControllerProvider.createController()
                controller = newController
                newController
            }.z() as y
        } catch (e: Exception) {
            // Cancellation is rethrown so the calling coroutine stops; any other failure is logged
            // and turned into null.
            if (e is CancellationException) throw e
            // A completed handle that failed is dropped so that the next call creates a new one.
            if (controller?.m() == true) {
                controller = null
            }
            d_2.a.f(e, "Error while connecting to PlayerKit media controller")
            null
        }
    }

    fun reportTrack(trackId: String, source: String?) {
        val task = CoroutineTask(this, source, trackId, null, 22)
        d0_2.C(scope, null, null, task, 3)
    }

    suspend fun transferPrimaryPlayer(fromId: String, title: String, enabled: Boolean): Boolean {
        val mediaController = connectController() ?: return false
        return try {
            val request = SessionCommands.send(mediaController, 41, title, 0L, 0.0F, null, 0L, fromId, false, enabled, null, false, 7548)
            val resultCode = (r11.b_2.u(request) as p4_2).a
            // Only result code 0 counts as success; for example, code 3 logs "promotion of <id>
            // failed with 3" and returns false.
            val result = resultCode == 0
            if (!result) {
                d_2.a.o("Transfer primary player: promotion of $fromId failed with $resultCode")
            }
            result
        } catch (e: CancellationException) {
            // d0_2.q is called with the caller's own context before the cancellation is logged and
            // reported as false.
            d0_2.q(coroutineContext)
            d_2.a.c(e, "Transfer primary player: promotion of $fromId was cancelled by the session")
            false
        } catch (e: Exception) {
            d_2.a.f(e, "Transfer primary player: promotion of $fromId failed")
            false
        }
    }

    fun applyOption(option: PlaybackOption) {
        val task = BackgroundTaskRunner(this, option, null, 2)
        d0_2.C(scope, null, null, task, 3)
    }
}
