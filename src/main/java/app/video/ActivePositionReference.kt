/*
 * Property reference to VerticalVideoPlayerUiState.activePosition, shared through INSTANCE. Its
 * get casts the receiver to that state, so any other receiver type throws ClassCastException, and
 * it returns the Int boxed as Any?.
 */
package app.video

import kotlin.jvm.internal.PropertyReference1Impl

internal class ActivePositionReference(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? = (receiver as VerticalVideoPlayerUiState).activePosition

    companion object {
        @JvmField
        val INSTANCE = ActivePositionReference(
            VerticalVideoPlayerUiState::class.java,
            "activePosition",
            "getActivePosition()I",
            0,
        )
    }
}
