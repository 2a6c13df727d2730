/*
 * Exposes the isCalenderDisplayed flag of a VideoPlayerDebugUiState as a shared property-reference
 * object that can be passed wherever a one-receiver property is expected.
 */
package app.player.debug

import kotlin.jvm.internal.PropertyReference1Impl

class CalenderDisplayedRef(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * The receiver is cast without a check, so passing anything other than a
     * VideoPlayerDebugUiState throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? = (receiver as VideoPlayerDebugUiState).isCalenderDisplayed

    companion object {
        @JvmField
        val INSTANCE = CalenderDisplayedRef(
            VideoPlayerDebugUiState::class.java,
            "isCalenderDisplayed",
            "isCalenderDisplayed()Z",
            0,
        )
    }

}
