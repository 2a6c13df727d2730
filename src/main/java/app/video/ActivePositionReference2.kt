/*
 * Exposes a VerticalVideoPlayerUiState's activePosition as a Kotlin property reference, with one
 * shared companion instance that reads the value from whatever state it is given.
 */
package app.video

import kotlin.jvm.internal.PropertyReference1Impl

class ActivePositionReference2(
    container: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : PropertyReference1Impl(container, name, signature, flags) {
    /**
     * Any target other than a VerticalVideoPlayerUiState throws ClassCastException.
     */
    override fun get(target: Any?): Any? {
        return (target as VerticalVideoPlayerUiState).activePosition
    }

    companion object {
        /**
         * The signature names a getter with no arguments returning Int, and flags 0 is passed
         * through unchanged.
         */
        val ACTIVE_POSITION_REFERENCE: ActivePositionReference2 = ActivePositionReference2(
            VerticalVideoPlayerUiState::class.java,
            "activePosition",
            "getActivePosition()I",
            0
        )
    }
}
