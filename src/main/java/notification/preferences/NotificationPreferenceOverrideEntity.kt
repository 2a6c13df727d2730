package notification.preferences

/**
 * The OverrideEntity is representing preference overrides.
 */
data class NotificationPreferenceOverrideEntity(
    val id: String,
    val changedPushNotifEnabled: Boolean,
    val retryCount: Int,
    val changedAt: Long,
)
