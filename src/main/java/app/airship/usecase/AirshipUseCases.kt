/*
 * What the Airship debug screen reads from the push SDK: the device's channel id, its channel tags,
 * whether it is opted in to notifications, and the contact's named user. Before the SDK has taken
 * off there is none of them (no id, no tags, not opted in, no named user).
 */
package app.airship.usecase

import com.urbanairship.UAirship
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

private fun airship(): UAirship? = if (UAirship.isFlying) UAirship.shared() else null

class ObserveAirshipChannelIdUseCase @Inject constructor() {
    /** The channel id, null while the device has none (the screen then says so). */
    operator fun invoke(): Flow<String?> = flowOf(airship()?.channel?.id)
}

class GetAirshipTagsUseCase @Inject constructor() {
    operator fun invoke(): Set<String> = airship()?.channel?.tags.orEmpty()
}

class GetAirshipOptInStatusUseCase @Inject constructor() {
    operator fun invoke(): Boolean = airship()?.pushManager?.isOptIn ?: false
}

class AirshipGetNamedUserUseCase @Inject constructor() {
    operator fun invoke(): String = airship()?.contact?.namedUserId.orEmpty()
}
