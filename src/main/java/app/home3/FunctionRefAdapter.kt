/*
 * Turns a function reference into an eight-argument function value: invoke casts the stored
 * receiver to PlayerViewModel and passes every argument unchanged, in the same order, to its
 * playTrack.
 */
package app.home3

import audio.model.AudioTrack
import app.player.ui.PlayerViewModel
import kotlin.jvm.internal.x_2

class FunctionRefAdapter(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    boundReceiver: Any?,
    name: String,
    signature: String
) : x_2(arity, flags, owner, boundReceiver, name, signature),
    (AudioTrack, String, List<String>, Int, String, String, String, Int) -> Unit {
    override fun invoke(
        p0: AudioTrack,
        p1: String,
        p2: List<String>,
        p3: Int,
        p4: String,
        p5: String,
        p6: String,
        p7: Int
    ) {
        (receiver as PlayerViewModel).playTrack(p0, p1, p2, p3, p4, p5, p6, p7)
    }
}
