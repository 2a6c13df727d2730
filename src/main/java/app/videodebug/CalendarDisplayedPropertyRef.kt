/*
 * Implements a property reference to SettingsState.isCalenderDisplayed, whose get casts the
 * receiver and returns the boolean. The single INSTANCE records the owner, the name and the
 * boolean getter signature.
 */
package app.videodebug

import kotlin.jvm.internal.PropertyReference1Impl

class CalendarDisplayedPropertyRef(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {
    /**
     * Any other receiver type throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as SettingsState).isCalenderDisplayed
    }

    companion object {
        @JvmField
        val INSTANCE = CalendarDisplayedPropertyRef(
            SettingsState::class.java,
            "isCalenderDisplayed",
            "isCalenderDisplayed()Z",
            0,
        )
    }
}
