/*
 * Pairs an override with its parent preference entity, which may be null.
 */
package notification.preferences

data class NotificationPreferenceOverrideInfo(
    val data: NotificationPreferenceOverrideEntity,
    val parentEntity: NotificationPreferenceEntity?,
)
