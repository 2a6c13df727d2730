package preferences

import app.preference.model.PreferenceEntry

/**
 * The reader's push notification preferences, by what they follow: channels, topics and shows.
 */
data class NotificationPreferences(
    val channels: List<PreferenceEntry>,
    val topics: List<PreferenceEntry>,
    val shows: List<PreferenceEntry>,
) {
    val all: List<PreferenceEntry> get() = channels + topics + shows

    /** The same preferences with [id]'s push notifications switched to [enabled]. */
    fun withChecked(id: String, enabled: Boolean): NotificationPreferences {
        fun List<PreferenceEntry>.switched() = map { if (it.id == id) it.copy(checked = enabled) else it }
        return NotificationPreferences(channels.switched(), topics.switched(), shows.switched())
    }
}
