/*
 * Adapts a playback controller to the `w` player surface. Transport calls such as play, pause,
 * skip, seek and stop are relayed to `PlayerController` on a coroutine scope, so they return
 * before the controller acts. `G0` rewrites the available commands from the track flags in
 * `baseLiskovPlayer.mediaFlow`. `s1` swaps the artwork URI for a resized one. Every listener is
 * wrapped in a `ListenerWrapper` so that command updates carry `G0`'s result, and `init` pushes
 * that result to all wrappers whenever `pendingPlayRequest` fires.
 */
package media.playback

import android.net.Uri
import android.util.SparseBooleanArray
import app.media4.ImageResizer
import app.playback3.PlaybackController
import app.playback3.PlayerController
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import playback.ContentFeedState
import app.player3.o0_2
import app.player3.s
import app.player3.w
import app.player3.w0
import app.player3.x0_2
import app.player3.y0_2
import app.player3.z0_2
import java.util.concurrent.ConcurrentHashMap

class PlayerWrapper(
    private val player: PlayerController,
    private val baseLiskovPlayer: PlaybackController,
    mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mediaDataSource: ContentFeedState,
) : w(baseLiskovPlayer.player) {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope or the other pending
     * commands.
     */
    private val scope = CoroutineScope(SupervisorJob() + mainDispatcher)

    /**
     * Keyed by the caller's listener, so `u1` can find the exact wrapper that `h1` gave to
     * `super`. The concurrent map lets `init`'s callback iterate while listeners are added or
     * removed.
     */
    private val wrappers = ConcurrentHashMap<z0_2, ListenerWrapper>()

    init {
        // Pushes the recomputed commands to every registered listener.
        baseLiskovPlayer.pendingPlayRequest = {
            val commands = G0()
            val events = y0_2(
                // 13: available commands changed
                s(SparseBooleanArray().apply { append(13, true) })
            )
            wrappers.values.forEach { ex ->
                val listener = ex.delegate
                listener.onAvailableCommandsChanged(commands)
                listener.onEvents(this, events)
            }
        }
    }

    override fun B0() {
        // Same action as `p0`.
        p0()
    }

    override fun p0() {
        // Fire-and-forget: if `session` is null when the coroutine runs, nothing happens.
        scope.launch {
            player.session?.playNext("os")
        }
    }

    override fun Z() {
        scope.launch {
            player.session?.playIfLongEnough("os")
        }
    }

    override fun j0() {
        // Same action as `Z`.
        Z()
    }

    override fun c() {
        // Same action as `c1`.
        c1()
    }

    override fun c1() {
        scope.launch {
            player.session?.playOnSession("os", null)
        }
    }

    override fun m0(playWhenReady: Boolean) {
        // True plays through `c1` and false goes to `pause`. Both return before the controller
        // acts.
        if (playWhenReady) {
            c1()
        } else {
            pause()
        }
    }

    override fun pause() {
        scope.launch {
            player.playManual("os")
        }
    }

    override fun q1() {
        scope.launch {
            player.session?.notifyStart("os")
        }
    }

    override fun r1() {
        scope.launch {
            player.session?.notifyCompleted("os")
        }
    }

    // Commands 6/7 seek to the previous item, 8/9 to the next one.
    override fun G0(): x0_2 {
        // Null media leaves both flags false, so all four seek commands are removed below.
        val media = baseLiskovPlayer.mediaFlow.value
        val info = super.G0()
        val hasNext = media?.hasNextTrack ?: false
        val hasPrev = media?.hasPreviousTrack ?: false
        val sdk = android.os.Build.VERSION.SDK_INT
        val builder = w0(info)
        val flags = builder.a
        // Above SDK 30 all four are removed whatever the track flags say.
        if (sdk > 30) {
            flags.e(6)
            flags.e(8)
            flags.e(7)
            flags.e(9)
            return builder.c()
        }
        // Example on SDK 29 with a next track but no previous one: 8 and 9 are added, while 6 and
        // 7 are removed.
        if (hasNext) {
            flags.a(8)
            builder.a(9)
        } else {
            flags.e(8)
            flags.e(9)
        }

        if (hasPrev) {
            flags.a(6)
            builder.a(7)
        } else {
            flags.e(6)
            flags.e(7)
        }
        return builder.c()
    }

    override fun i(command: Int): Boolean {
        // Recomputed on every query, so the answer follows the current `mediaFlow` value.
        return G0().a(command)
    }

    override fun s1(): o0_2 {
        val metadata = super.s1()
        val artworkUri = metadata.n
        // If there is no artwork, or the resizer returns null, the metadata is returned untouched.
        if (artworkUri != null) {
            val target = ImageResizer.resizeImageUrl(artworkUri.toString(), 416, 1.0f, Int.MAX_VALUE)
            if (target != null) {
                // `runBlocking` holds the calling thread until `resizedUrl` finishes on
                // `ioDispatcher`. A null result falls back to the resizer's own URL.
                val resizedUrl = runBlocking(ioDispatcher) { mediaDataSource.resizedUrl(target) }
                val uri = Uri.parse(resizedUrl ?: target)
                val builder = metadata.a()
                builder.n = uri
                return o0_2(builder)
            }
        }
        return metadata
    }

    override fun seekTo(positionMs: Long) {
        scope.launch {
            // Converting Long to Int keeps only the low 32 bits, so positions beyond
            // `Int.MAX_VALUE` ms wrap.
            player.seekTo(positionMs.toInt())
        }
    }

    override fun stop() {
        scope.launch {
            player.resumePlayback()
        }
    }

    override fun h1(listener: z0_2) {
        // Registering the same listener again replaces its map entry and hands `super` a new
        // wrapper that is equal to the old one.
        val wrapper = ListenerWrapper(listener, this::G0)
        wrappers[listener] = wrapper
        super.h1(wrapper)
    }

    override fun u1(listener: z0_2) {
        // An unknown listener returns without calling `super`.
        val wrapper = wrappers.remove(listener) ?: return
        super.u1(wrapper)
    }
}
