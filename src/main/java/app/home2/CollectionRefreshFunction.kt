/*
 * Turns an untyped eight-argument call into a typed call on the bound AudioPlayerViewModel, then
 * returns Unit.
 */
package app.home2

import audio.model.AudioTrack
import app.player.ui2.AudioPlayerViewModel

/**
 * Function reference to [AudioPlayerViewModel.handleArticleAudioItemOnClick].
 */
class CollectionRefreshFunction(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : kotlin.jvm.internal.w(arity, flags, owner, receiver, name, signature),
    Function8<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?> {

    /**
     * Each argument is cast to the handler's parameter type, and a mismatch throws
     * ClassCastException. p3 and p7 accept any Number and are narrowed with toInt, so a Long 7
     * arrives as Int 7.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p0: Any?,
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?,
        p6: Any?,
        p7: Any?,
    ): Any? {
        (receiver as AudioPlayerViewModel).handleArticleAudioItemOnClick(
            p0 as AudioTrack,
            p1 as String,
            p2 as List<Nothing>,
            (p3 as Number).toInt(),
            p4 as String,
            p5 as String,
            p6 as String,
            (p7 as Number).toInt(),
        )
        // Unit is returned because the handler's own result is not passed on.
        return Unit
    }
}
