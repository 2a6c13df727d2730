/*
 * Property reference to VerticalVideoPlayerUiState.isSpeedControlEnabled, shared through INSTANCE.
 * Its get casts the receiver and returns the Boolean, and the descriptor keeps the is-prefixed
 * getter name. Any other receiver type throws ClassCastException.
 */
package app.video

import kotlin.jvm.internal.PropertyReference1Impl

internal class SpeedControlEnabledReference(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? = (receiver as VerticalVideoPlayerUiState).isSpeedControlEnabled

    companion object {
        @JvmField
        val INSTANCE = SpeedControlEnabledReference(
            VerticalVideoPlayerUiState::class.java,
            "isSpeedControlEnabled",
            "isSpeedControlEnabled()Z",
            0,
        )
    }
}
