package app.quicklinks2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Where the reader stands with a quick link's episode: not started (None), new, saved, in progress
 * with the fraction heard, or a status the feed sent that the app doesn't know.
 */
@Serializable
@SerialName("com.priraro.liskov.core.model.quicklinks.QuickLinkStatus")
sealed class QuickLinkStatus {
    @Serializable
    @SerialName("com.priraro.liskov.core.model.quicklinks.QuickLinkStatus.InProgress")
    data class InProgress(val progress: Float) : QuickLinkStatus()

    @Serializable
    @SerialName("com.priraro.liskov.core.model.quicklinks.QuickLinkStatus.New")
    data object New : QuickLinkStatus()

    @Serializable
    @SerialName("com.priraro.liskov.core.model.quicklinks.QuickLinkStatus.None")
    data object None : QuickLinkStatus()

    @Serializable
    @SerialName("com.priraro.liskov.core.model.quicklinks.QuickLinkStatus.Saved")
    data object Saved : QuickLinkStatus()

    @Serializable
    @SerialName("com.priraro.liskov.core.model.quicklinks.QuickLinkStatus.Unknown")
    data object Unknown : QuickLinkStatus()
}
