/*
 * Exposes WeeklyEditionsState.isWeeklyTabNameChangeEnabled as a property reference; its getter
 * keeps the "is" name, without a "get" prefix.
 */
package app.editions3

import kotlin.jvm.internal.PropertyReference1Impl

internal object WEEKLY_TAB_NAME_CHANGE_ENABLED_PROPERTY : PropertyReference1Impl(
    WeeklyEditionsState::class.java, "isWeeklyTabNameChangeEnabled", "isWeeklyTabNameChangeEnabled()Z", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as WeeklyEditionsState).isWeeklyTabNameChangeEnabled as Any?
    }
}
