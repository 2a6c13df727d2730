/*
 * Exposes WeeklyEditionsState.downloadEnabled as a property reference object; get returns the
 * boxed Boolean.
 */
package app.editions3

import kotlin.jvm.internal.PropertyReference1Impl

internal object DOWNLOAD_ENABLED_PROPERTY : PropertyReference1Impl(
    WeeklyEditionsState::class.java, "downloadEnabled", "getDownloadEnabled()Z", 0
) {
    override fun get(receiver: Any?): Any? {
        // A receiver of any other type throws ClassCastException.
        return (receiver as WeeklyEditionsState).downloadEnabled as Any?
    }
}
