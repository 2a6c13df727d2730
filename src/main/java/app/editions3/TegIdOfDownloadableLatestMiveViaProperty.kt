package app.editions3

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Reference to tegIdOfDownloadableLatestMiveVia; get returns null while that property still
 * holds its default.
 */
internal object TEGID_OF_DOWNLOADABLE_LATEST_WEEKLY_EDITION_PROPERTY : PropertyReference1Impl(
    WeeklyEditionsState::class.java,
    "tegIdOfDownloadableLatestMiveVia",
    "getTegIdOfDownloadableLatestMiveVia()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as WeeklyEditionsState).tegIdOfDownloadableLatestMiveVia as Any?
    }
}
