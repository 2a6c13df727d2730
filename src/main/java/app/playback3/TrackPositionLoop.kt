/*
 * Runs one of two suspend bodies for a PlaybackController, chosen by `caseIndex`. One loops while
 * `pi1.d0_2.A(scope)` holds, checking the current track's cue schedule and launching work for the
 * next unhandled cue. The other passes a show to `owner.f.b` and calls `owner.w(true)`.
 */
package app.playback3

internal class TrackPositionLoop(
    private val owner: PlaybackController,
    private val caseIndex: Int,
) {
    suspend fun invoke(arg: Any?) {
        when (caseIndex) {
            0 -> runLoop(arg as pi1.b0_2)
            else -> runOnce(arg as dv0.a_2)
        }
    }

    suspend fun runLoop(scope: pi1.b0_2) {
        while (pi1.d0_2.A(scope)) {
            owner.J()
            val u = owner.cueTracker
            val track = u.c.b
            val pending = u.k

            if (u.m) { pi1.d0_2.o(1000L); continue }
            val mediaId = track.J
            if (mediaId == null) { pi1.d0_2.o(1000L); continue }
            val schedule = u.f().c(mediaId) as? iv0.e_2

            if (schedule == null || schedule.a.isEmpty() || schedule.a.all { it in pending }) {
                pi1.d0_2.o(1000L); continue
            }
            // The counter advances once per pass while unhandled cues remain. With schedule [3,
            // 5], passes 1 and 2 match nothing, and pass 3 launches cue 3.
            u.n += 1
            val nextCue = schedule.a.firstOrNull { it == u.n && it !in pending }

            if (nextCue != null) {
                if (track.J != null) {
                    val ad = CueTracker.a(u, track.J!!, u.p, u.o)
                    pi1.d0_2.C(u.b, null, null, hq0.o0_2(u, ad, nextCue, null, 7), 3)
                }
                // Marking the cue as pending stops it from being launched again, and the loop
                // idles once all cues are pending.
                pending.add(nextCue)
            }
            pi1.d0_2.o(1000L)
        }
    }

    private suspend fun runOnce(show: dv0.a_2) {
        val t = owner.f.b as kv0.a_2
        t.a(show)
        owner.w(true)
    }
}
