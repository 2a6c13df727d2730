package app.preference.model

import com.priraro.liskov.core.model.alerts.NotificationPreferenceItemType

/**
 * One group of the preference centre's list (channels, topics or shows): its title and its rows.
 */
data class PreferenceSection(
    val title: String,
    val preferences: List<PreferenceEntry>,
)

/**
 * One row of the preference centre: a followed item whose push notifications the reader switches
 * on or off. [description] is HTML; [isRestricted] marks a preference that can't be switched off.
 */
data class PreferenceEntry(
    val id: String,
    val title: String,
    val description: String,
    val checked: Boolean,
    val isRestricted: Boolean,
    val type: NotificationPreferenceItemType,
)
