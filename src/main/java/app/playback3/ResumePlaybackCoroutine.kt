/*
 * A suspend lambda with two behaviors chosen by variant, run as a hand-written coroutine state
 * machine. invoke builds a fresh instance through create and starts it with invokeSuspend, whose
 * label field records whether the single suspension point has been passed. Variant 0 waits on
 * pi1.d0_2.Q. Then, if releaseGuard is set, it clears released and attached, publishes
 * Stopped(Interrupted) and passes a HomeAdsCoroutine for the current media to controller.scope.
 * Variant 1 hands off to controller.pauseAndReset.
 */
package app.playback3

import app.home2.HomeAdsCoroutine
import app.playback.PlaybackSession
import app.playback.state.StopReason
import playback.state.Stopped

class ResumePlaybackCoroutine(
    @JvmField val controller: PlaybackController,
    completion: df1.a_2?,
    @JvmField val variant: Int
) : ff1.i_2(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 before the first run and 1 once the suspension point has been reached; any other value
     * makes invokeSuspend throw.
     */
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: df1.a_2): df1.a_2 {
        // Any variant other than 0 is rebuilt as 1, so a value such as 2 behaves like 1.
        return when (variant) {
            0 -> ResumePlaybackCoroutine(controller, completion, 0)
            else -> ResumePlaybackCoroutine(controller, completion, 1)
        }
    }

    /**
     * A new instance is created on each call, so this instance's own label is never advanced by
     * invoke.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val variant = this.variant
        val coroutineScope = scope as pi1.b0_2
        val continuation = completion as df1.a_2
        return when (variant) {
            0 -> (create(coroutineScope, continuation) as ResumePlaybackCoroutine).invokeSuspend(Unit)
            else -> (create(coroutineScope, continuation) as ResumePlaybackCoroutine).invokeSuspend(Unit)
        }
    }

    // Variant 0 yields, then restarts the current media if a restart was requested; variant 1 calls pauseAndReset
    public override fun invokeSuspend(result: Any?): Any? {
        when (variant) {
            0 -> {
                val suspended = ef1.a_2.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    qc1.a_2.r0(result)
                } else {
                    qc1.a_2.r0(result)
                    // label is set before the call so that a resume after suspension skips
                    // straight to the code below instead of waiting again.
                    this.label = 1
                    if (pi1.d0_2.Q(this) == suspended) {
                        return suspended
                    }
                }

                val controller = this.controller
                val started = controller.releaseGuard.get()
                // released is cleared on both paths; only a set releaseGuard also resets attached
                // and publishes an interrupted stop.
                if (!started) {
                    controller.released = false
                } else {
                    controller.released = false
                    // Resetting attached makes the next ready playback state in PlayerListener
                    // emit Ready again and rerun track selection.
                    controller.attached = false

                    val report = controller.eventReporter.begin()

                    val stopped = Stopped(StopReason.Interrupted)

                    controller.onStateChanged(stopped)

                    val media = controller.currentMedia
                    // With no current media the stopped state stands and no HomeAdsCoroutine is
                    // created.
                    if (media != null) {
                        val session = controller.playlistSource.session as PlaybackSession
                        val uri = session.resolveUri(media)

                        val coroutine = HomeAdsCoroutine(report, controller, uri, null)

                        pi1.d0_2.C(controller.scope, null, null, coroutine, 3)
                    }
                }
                return Unit
            }
            else -> {
                val suspended = ef1.a_2.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    qc1.a_2.r0(result)
                } else {
                    qc1.a_2.r0(result)
                    this.label = 1
                    // When pauseAndReset suspends, COROUTINE_SUSPENDED goes back to the caller and
                    // label 1 handles the resume; a direct result ends the coroutine with Unit.
                    if (controller.pauseAndReset(this, null, false, false) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
