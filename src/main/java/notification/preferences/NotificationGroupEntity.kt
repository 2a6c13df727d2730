package notification.preferences

import com.priraro.liskov.core.model.alerts.NotificationPreferenceItemType

/**
 * The NotificationGroupEntity is representing notification groups.
 */
data class NotificationGroupEntity(val type: NotificationPreferenceItemType)
