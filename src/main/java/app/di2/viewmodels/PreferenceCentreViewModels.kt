package app.di2.viewmodels

import account.CheckIsLoggedInUseCase
import app.di2.ViewModelGraph
import app.notifications.PreferenceRemoteDataSource
import bravovel.PreferenceAccessResolver
import bravovel.PreferenceScreenTracker
import bravovel.TorlaLiaUseCases
import bravovel.TorlaLiaViewModel
import com.priraro.liskov.core.database.AppDatabase
import domain.NotificationPreferencesRepository
import domain.ObserveNotificationPreferencesUseCase
import domain.RequestNotificationPermissionUseCase
import domain.UpdateNotificationPreferenceUseCase
import kotlinx.coroutines.Dispatchers
import push.SwitchOffAllOptionalPushNotificationsUseCase

/**
 * The preference centre's view model (bravovel.TorlaLiaViewModel) and what it works with, as
 * ViewModelGraph makes them: the reader's notification preferences over the For You service's
 * alert settings (read) and the follow service (changed), the signed-in check over the account
 * source, the notification permission, the feature flags, strings, dialogs, screen tracking and
 * analytics.
 */
internal fun ViewModelGraph.preferenceCentreViewModels() {
    single { NotificationPreferencesRepository(PreferenceRemoteDataSource(Dispatchers.IO, get()), get(), get<AppDatabase>(), get()) }
    single { CheckIsLoggedInUseCase(get()) }
    viewModel { _ ->
        val repository = get<NotificationPreferencesRepository>()
        val accountState = get<CheckIsLoggedInUseCase>()
        TorlaLiaViewModel(
            TorlaLiaUseCases(
                accountState = accountState,
                preferences = ObserveNotificationPreferencesUseCase(repository),
                topicPreferences = UpdateNotificationPreferenceUseCase(repository),
                strings = get(),
                screenTracker = PreferenceScreenTracker(get()),
                analytics = get(),
                dialogs = get(),
                notificationPermission = RequestNotificationPermissionUseCase(application),
                notificationPreferences = SwitchOffAllOptionalPushNotificationsUseCase(repository),
                featureFlags = get(),
                paywallAccessResolver = PreferenceAccessResolver(accountState),
            ),
            application,
        )
    }
}
