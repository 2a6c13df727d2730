/*
 * Pairs one notification group with a list of preference entries.
 */
package notification.preferences

data class NotificationGroupInfo(val group: NotificationGroupEntity, val preferenceInfo: List<NotificationPreferenceInfo>)
