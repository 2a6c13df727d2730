/*
 * Exposes WeeklyEditionsState.lastVisitedEdition as a property reference; get returns the nullable
 * String, cast from the receiver.
 */
package app.editions3

import kotlin.jvm.internal.PropertyReference1Impl

internal object LAST_VISITED_EDITION_PROPERTY : PropertyReference1Impl(
    WeeklyEditionsState::class.java, "lastVisitedEdition", "getLastVisitedEdition()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as WeeklyEditionsState).lastVisitedEdition as Any?
    }
}
