/*
 * Exposes a VerticalVideoPlayerUiState's currentSpeed as a Kotlin property reference, with one
 * shared companion instance whose get reads the speed from the state object it receives.
 */
package app.video

import kotlin.jvm.internal.PropertyReference1Impl

class CurrentSpeedReference(
    container: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : PropertyReference1Impl(container, name, signature, flags) {
    /**
     * Any target other than a VerticalVideoPlayerUiState throws ClassCastException.
     */
    override fun get(target: Any?): Any? {
        return (target as VerticalVideoPlayerUiState).currentSpeed
    }

    companion object {
        /**
         * The signature string describes a getter with no arguments that returns a PlayerSpeed
         * object, and flags 0 is passed through unchanged.
         */
        val CURRENT_SPEED_REFERENCE: CurrentSpeedReference = CurrentSpeedReference(
            VerticalVideoPlayerUiState::class.java,
            "currentSpeed",
            "getCurrentSpeed()Lcom/priraro/liskov/domain/entity/player/PlayerSpeed;",
            0
        )
    }
}
