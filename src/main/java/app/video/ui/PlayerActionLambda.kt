/*
 * Packs many unrelated one-argument callbacks into one class, choosing the body by kind and
 * casting the untyped argument to the type that body needs. Some bodies return a changed copy of a
 * UI state. Some replace any gift, watch-next or paywall state with a fixed one. Some run queries
 * on the quick_links table and return a row or a set. The rest return Unit. An argument of the
 * wrong type throws ClassCastException at the cast.
 */
package app.video.ui

import app.coroutines3.PaywallEffectBase
import app.common2.PaywallIdle
import app.domain.player.PlayerSpeed
import app.quicklinks.CachedQuickLink
import watchnext.WatchNextError
import watchnext.WatchNextLoading
import watchnext.WatchNextUiState
import gift.GiftState

/**
 * Single-argument callbacks for semantics, state updates, navigation and quick-link queries, selected by [kind].
 */
class PlayerActionLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> { p1 as wn.e0_2; wn.b0_2.x(p1, 99.0f); wn.c0_2.a(p1); Unit }
        1 -> { p1 as wn.e0_2; wn.b0_2.x(p1, 100.0f); wn.c0_2.a(p1); Unit }
        2 -> {
            p1 as VerticalVideoPlayerUiState
            val cur = p1.errorState
            // Keeps the existing error UI state but sets the second flag to false; a null error
            // state stays null.
            p1.copy(errorState = cur?.let { VerticalVideoPlayerErrorState(it.errorUiState, false) })
        }
        3 -> { p1 as VerticalVideoPlayerUiState; p1.copy(initialLoading = true) }
        4 -> { p1 as VerticalVideoPlayerUiState; p1.copy(currentSpeed = PlayerSpeed.SPEED_1X) }
        5 -> { p1 as wn.e0_2; wn.b0_2.w(p1); Unit }
        6 -> { p1 as wn.e0_2; wn.c0_2.a(p1); Unit }
        7 -> { p1 as wn.e0_2; wn.b0_2.x(p1, 99.0f); wn.c0_2.a(p1); Unit }
        8 -> { p1 as wn.e0_2; wn.b0_2.x(p1, 100.0f); wn.c0_2.a(p1); Unit }
        9 -> { p1 as wn.e0_2; wn.c0_2.a(p1); Unit }
        10 -> { p1 as wn.e0_2; wn.b0_2.x(p1, 100.0f); wn.c0_2.a(p1); Unit }
        // Passes the home navigation id together with a kind 12 instance of this class as the
        // nested callback.
        11 -> { p1 as ou.j0_2; p1.b = true; p1.c = true; p1.b(com.priraro.lamarr.R.id.navigationHome, PlayerActionLambda(12)); Unit }
        12 -> { p1 as ou.v0; p1.a = false; p1.b = true; Unit }
        // Returns a lazy sequence of pieces of at most 4000 characters, where the last piece may
        // be shorter; an empty string yields no pieces.
        13 -> { p1 as String; p1.chunkedSequence(4000) }
        14 -> {
            p1 as wv.a_2
            val st = p1.v1("DELETE FROM quick_links")
            try {
                st.r1()
            } finally {
                st.close()
            }
            Unit
        }
        15 -> {
            p1 as wv.a_2
            val st = p1.v1("SELECT * FROM quick_links WHERE cache_key = ? LIMIT 1")
            try {
                // Binds the only parameter to the fixed key "home", so only that cached row can be
                // returned.
                st.V(1, "home")
                val keyIdx = ed.d_2.Q(st, "cache_key")
                val updIdx = ed.d_2.Q(st, "updated_at")
                val payIdx = ed.d_2.Q(st, "payload_json")
                // Column indexes are looked up by name before stepping; when no row matches, the
                // result is null.
                if (st.r1()) {
                    CachedQuickLink(st.V0(keyIdx), st.getLong(updIdx), st.V0(payIdx))
                } else null
            } finally {
                st.close()
            }
        }
        // Kinds 16, 17, 18 and 27 only check the argument type and return Unit.
        16 -> { p1 as Boolean; Unit }
        17 -> { p1 as String; Unit }
        18 -> { p1 as Boolean; Unit }
        // Kinds 19 to 23 ignore the current gift state and return a fixed replacement.
        19 -> { p1 as GiftState; GiftState.Idle }
        20 -> { p1 as GiftState; GiftState.Loading }
        21 -> { p1 as GiftState; GiftState.Success }
        22 -> { p1 as GiftState; GiftState.Idle }
        23 -> { p1 as GiftState; GiftState.Error }
        24 -> { p1 as WatchNextUiState; WatchNextError(Throwable("No featured event found")) }
        25 -> { p1 as WatchNextUiState; WatchNextLoading }
        26 -> { p1 as PaywallEffectBase; PaywallIdle }
        27 -> { p1 as wv.c_2; Unit }
        // Kind 28 returns the result of a single step. Every kind above 28 keeps stepping until
        // the step returns false and collects the first column as Ints into a set, so duplicate
        // values collapse.
        28 -> { p1 as wv.c_2; p1.r1() }
        else -> { p1 as wv.c_2; buildSet { while (p1.r1()) { add(p1.getLong(0).toInt()) } } }
    }
}
