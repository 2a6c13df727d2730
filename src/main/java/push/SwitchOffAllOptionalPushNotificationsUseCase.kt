package push

import domain.NotificationPreferencesRepository

/**
 * Switches off every optional push notification of the reader's preferences.
 */
class SwitchOffAllOptionalPushNotificationsUseCase(private val repository: NotificationPreferencesRepository) {
    suspend operator fun invoke() = repository.switchOffAll()
}
