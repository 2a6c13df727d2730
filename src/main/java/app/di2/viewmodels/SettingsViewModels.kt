package app.di2.viewmodels

import android.content.Context
import app.about.AboutSettingsViewModel
import app.debug.DebugMenuAccessorRepository
import app.device.DeviceDataRepository
import app.di2.ViewModelGraph
import app.store.UserStoreCountryUseCase
import billing.BillingService
import billing.PlayBillingService
import app.browse.DownloadPreferencesViewModel
import app.settings.display.SettingDisplayViewModel
import app.settings3.SettingsViewModel as TextSizeViewModel
import com.priraro.liskov.feature.settings.privacy.viewmodel.PrivacyDeleteAccountViewModel
import com.priraro.liskov.feature.settings.privacy.viewmodel.PrivacyOptionsViewModel
import com.priraro.liskov.feature.settings.privacy.viewmodel.PrivacySettingViewModel
import com.sourcepoint.cmplibrary.creation.config
import com.sourcepoint.cmplibrary.model.exposed.SpConfig
import config.SpConfigSetup
import consent.SourcePointEnvironment
import config.SettingsUseCase
import gifting.GiftingViewModel
import kotlinx.coroutines.Dispatchers
import settings.video.VideoPlaybackSettingsViewModel

/**
 * The settings pages' view models that have no `@Inject` constructor, as ViewModelGraph makes
 * them (the settings screen's own SettingsViewModel has one): the display page's, over the
 * stored display setting, the privacy options page's, with its navigation arguments, and the
 * download preferences page's, over the stored download network preference, and the gifting
 * page's, over the analytics, and the video playback page's, over the stored autoplay setting,
 * the delete-account page's, over the remote settings config, and the privacy settings page's,
 * over the analytics and the playback analytics agents, the text size page's, over the stored
 * text scale, the About page's, over the remote settings config (its debug passcode), the device's
 * id, the debug menu's flag in the app's preferences and the Play store's country, with the consent library's
 * configuration and environment that its fragment is given.
 */
internal fun ViewModelGraph.settingsViewModels() {
    viewModel { _ -> SettingDisplayViewModel(get(), get(), get()) }
    viewModel { _ -> TextSizeViewModel(Dispatchers.IO, get(), get()) }
    viewModel { handle -> PrivacyOptionsViewModel(handle, get(), get(), get()) }
    viewModel { _ -> DownloadPreferencesViewModel(get(), get()) }
    viewModel { _ -> GiftingViewModel(get()) }
    viewModel { _ -> VideoPlaybackSettingsViewModel(get(), get()) }
    viewModel { _ -> PrivacyDeleteAccountViewModel(get(), SettingsUseCase(get()), get(), get()) }
    viewModel { _ -> PrivacySettingViewModel(get(), get(), get(), get(), get()) }
    viewModel { _ ->
        AboutSettingsViewModel(
            get(), get(), SettingsUseCase(get()), DeviceDataRepository(application),
            DebugMenuAccessorRepository(application.getSharedPreferences("liskov_app", Context.MODE_PRIVATE)),
            get(), get(), UserStoreCountryUseCase(get<BillingService>() as PlayBillingService),
        )
    }
    single<SpConfig> { config(SpConfigSetup(13)) }
    single { SourcePointEnvironment.DEFAULT }
}
