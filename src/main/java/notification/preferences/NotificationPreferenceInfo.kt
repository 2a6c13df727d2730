/*
 * Bundles a preference entity with optional tag, show and override data, any of which may be null.
 */
package notification.preferences

import app.insider.model.ShowWithFollowInfo
import app.tags2.TagFollowingInfo

data class NotificationPreferenceInfo(
    val preference: NotificationPreferenceEntity,
    val tag: TagFollowingInfo?,
    val show: ShowWithFollowInfo?,
    val override: NotificationPreferenceOverrideEntity?,
)
