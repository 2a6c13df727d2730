package notification.preferences

import com.priraro.liskov.core.model.alerts.NotificationPreferenceItemType

/**
 * The PreferenceEntity is representing preferences.
 */
data class NotificationPreferenceEntity(
    val id: String,
    val slug: String,
    val pushNotifEnabled: Boolean,
    val type: NotificationPreferenceItemType,
    val enabled: Boolean,
    val updatedAt: Long,
)
