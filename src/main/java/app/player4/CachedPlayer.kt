package app.player4

import android.net.Uri
import android.os.Build
import android.util.SparseBooleanArray
import app.math.ImageUrlResizer
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.playback5.MediaTrackResolver
import app.playback2.PlaybackController
import app.playback2.PlayerController
import app.dispatch27.a1
import app.dispatch27.p0
import app.dispatch27.s_2
import app.dispatch27.w
import app.dispatch27.x0_2
import app.dispatch27.y0_2
import app.dispatch27.z0_2

/**
 * Forwarding player around [baseLiskovPlayer] that:
 *
 * - routes transport controls (play, pause, stop, seek, skip) through
 *   [PlayerController] on a coroutine scope
 * - wraps registered listeners in a [ListenerDelegate] so they always receive
 *   the commands computed by [G0]
 * - adjusts the previous/next seek commands to the queue state
 * - resizes the artwork URI of the media metadata via [ImageUrlResizer]
 */
class CachedPlayer(
    private val player: PlayerController,
    private val baseLiskovPlayer: PlaybackController,

    /* ── Dependencies ─────────────────────────────────── */
    mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mediaDataSource: MediaTrackResolver,
) : w(baseLiskovPlayer.player) {

    /** Coroutine scope on the main dispatcher that runs the player commands. */
    private val scope =
        CoroutineScope(SupervisorJob() + mainDispatcher)

    /** Registered [a1] listener → [ListenerDelegate] mapping for removal tracking. */
    private val listenerMap = ConcurrentHashMap<a1, ListenerDelegate>()

    /**
     * Installed once at construction and runs each time baseLiskovPlayer invokes pendingSkip.
     */
    init {
        // Tells every registered listener that the available commands changed.
        baseLiskovPlayer.pendingSkip = {
            val commands = G0()
            val playWhenReadyFlags = android.util.SparseBooleanArray()
            // 13: the "available commands changed" event
            playWhenReadyFlags.append(13, true)
            val playWhenReadyEvent = s_2(playWhenReadyFlags)

            listenerMap.values.forEach { delegate ->
                val listener = delegate.delegate
                // Calls the wrapped listener directly, so it gets the fresh G0() result.
                listener.onAvailableCommandsChanged(commands)
                listener.onEvents(this, z0_2(playWhenReadyEvent))
            }
        }
    }
    override fun B0() {
        p0()
    }

    /**
     * Adjusts the previous/next seek commands (6–9): above API 30 they are
     * always removed, otherwise they are added or removed depending on whether
     * the queue has a next or previous track.
     */
    override fun G0(): y0_2 {
        // With no queue info yet, both flags are false, so at API 30 and below all four
        // previous/next commands are removed.
        val queueInfo = baseLiskovPlayer.mediaIdFlow.stateFlow.value
        val flags = app.core.G0()
        val hasNext = queueInfo?.hasNextTrack == true
        val hasPrev = queueInfo?.hasPreviousTrack == true

        val sdkInt = Build.VERSION.SDK_INT
        val builder = x0_2(flags)
        val commandFlags = builder.a
        if (sdkInt > 30) {
            commandFlags.e(6)
            commandFlags.e(8)
            commandFlags.e(7)
            commandFlags.e(9)
            return builder.c()
        }

        if (hasNext) { commandFlags.a(8); builder.a(9) }
        else { commandFlags.e(8); commandFlags.e(9) }
        if (hasPrev) { commandFlags.a(6); builder.a(7) }
        else { commandFlags.e(6); commandFlags.e(7) }
        return builder.c()
    }

    override fun Z() {
        // Commands are fire-and-forget: the method returns before the launched call runs.
        // SupervisorJob keeps one failing command from cancelling later ones. A null player.core
        // makes the call a no-op.
        scope.launch {
            player.core?.prefetchNearEnd("os")
        }
    }

    override fun c() {
        c1()
    }

    override fun c1() {
        scope.launch {
            player.core?.resetPlayback("os")
        }
    }

    /** Registers a listener, wrapping it in a [ListenerDelegate]. */
    override fun h1(listener: a1) {
        // Registering the same listener twice replaces its map entry with an equal delegate, since
        // delegates compare by the wrapped listener's identity.
        val delegate = ListenerDelegate(listener) { G0() }
        listenerMap[listener] = delegate
        super.h1(delegate)
    }

    /**
     * Uses G0(), so commands 6–9 follow the queue and API level here too.
     */
    override fun i(i: Int): Boolean = G0().a(i)

    override fun j0() {
        Z()
    }

    override fun m0(z: Boolean) {
        if (z) c1() else pause()
    }

    override fun p0() {
        scope.launch {
            player.core?.loadAndPlay("os")
        }
    }

    override fun pause() {
        // Unlike the other commands, this does not go through player.core, so it is sent even when
        // core is null.
        scope.launch { player.playManual("os") }
    }

    override fun q1() {
        scope.launch {
            player.core?.handleSeekEvent("os")
        }
    }

    override fun r1() {
        scope.launch {
            player.core?.reportTransition("os")
        }
    }

    override fun s1(): p0 {
        val metadataImpl = a.s1()
        val artworkUri = metadataImpl.n?.toString()

        // Without artwork, or when the resizer returns null, the metadata is returned unchanged.
        if (artworkUri != null) {
            val newUri =
                ImageUrlResizer.resizeImageUrl(artworkUri, 416, 1f, Int.MAX_VALUE)
            if (newUri != null) {
                // Blocks the calling thread until the lookup on ioDispatcher finishes. With no
                // cached URI, the resized URL is used.
                val cp = runBlocking(ioDispatcher) { mediaDataSource.getCachedUri(newUri) }
                val builder = metadataImpl.a()
                builder.n = Uri.parse(cp ?: newUri)
                return tr.p0(builder)
            }
        }
        return metadataImpl
    }

    override fun seekTo(positionMs: Long) {
        scope.launch {
            player.core?.seekTo("os", positionMs)
        }
    }

    override fun stop() {
        scope.launch { player.refreshPlaylist() }
    }

    override fun u1(listener: a1) {
        // A listener that was never registered is ignored. super only ever sees the delegate.
        val delegate = listenerMap.remove(listener) ?: return
        super.u1(delegate)
    }
}
