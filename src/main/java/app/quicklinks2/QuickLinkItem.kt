package app.quicklinks2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Omitted optional fields decode to their defaults, so a missing status becomes None.
 */
@Serializable
@SerialName("com.priraro.liskov.core.model.quicklinks.QuickLinkItem")
data class QuickLinkItem(
    val id: String,
    val title: String,
    val imageUrl: String,
    val status: QuickLinkStatus = QuickLinkStatus.None,
    val showName: String? = null,
    val playbackPositionMs: Long = 0L,
    val playbackDurationMs: Long = 0L,
    val completed: Boolean = false,
)
