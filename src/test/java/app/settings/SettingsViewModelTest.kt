package app.settings

import analytics4.TrackedEventsRepository
import android.content.Context
import android.os.Looper
import app.article.ui.StringResourceProvider
import app.content.SharedPreferencesStore
import app.dialog.AlertDialogManager
import app.logging.BugReporter
import app.navigation.ScreenManager
import app.remoteconfig.GetFlagUseCase
import app.remoteconfig2.RemoteConfigSource
import app.subscription2.MainPaywallTypeRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {

    /** A do-nothing implementation for interfaces nothing in main implements. */
    private inline fun <reified T> nothing(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            when {
                method.name == "equals" -> proxy === args?.get(0)
                method.name == "hashCode" -> System.identityHashCode(proxy)
                method.name == "toString" -> "nothing"
                method.returnType == java.lang.Boolean.TYPE -> false
                method.returnType == Integer.TYPE -> 0
                method.returnType == java.lang.Long.TYPE -> 0L
                Flow::class.java.isAssignableFrom(method.returnType) -> emptyFlow<Any?>()
                else -> null
            }
        } as T

    @Test
    fun togglingTheAudioQueueStoresItAndShowsItInTheState() {
        val shared = RuntimeEnvironment.getApplication()
            .getSharedPreferences("settings", Context.MODE_PRIVATE)
        val preferences = SettingsPreferences(SharedPreferencesStore(shared))
        val account = nothing<AccountSource>()
        val config = nothing<RemoteConfigSource>()
        val repository = UseCaseRepository(preferences)
        val useCases = SettingsUseCases(
            accountProvider = account,
            taggedDelegate = UseCaseTarget(account),
            typedDelegate = UseCaseTarget(preferences),
            iapBillingHolder = IapBillingHolder(nothing()),
            giftingUseCase = GetFlagUseCase(config),
            geoWrapper = UseCaseTarget(nothing<GeoSource>()),
            paywallDelegate = UseCaseTarget(nothing<MainPaywallTypeRepository>()),
            multiDelegate = StoredSettingUseCase(preferences, SettingsPreferences.KEY_EDITION_BG_DOWNLOAD),
            chapterDelegate = nothing(),
            actionHandler = StoredSettingUseCase(preferences, SettingsPreferences.KEY_AUDIO_QUEUE),
            bridgeDelegate = StoredSettingUseCase(preferences, SettingsPreferences.KEY_BRIRARIX),
            authDelegate = UseCaseTarget(account),
            editionDownloadSetting = repository,
            dataSourceDelegate = repository,
            displaySettings = preferences,
            audioQueueSetting = repository,
            brirarixProvider = preferences,
            accountCheckUseCase = AccountCheckUseCase(account)
        )
        val viewModel = SettingsViewModel(
            useCases,
            AlertDialogManager(Dispatchers.Unconfined),
            nothing<StringResourceProvider>(),
            nothing<ScreenManager>(),
            TrackedEventsRepository(),
            config,
            nothing<BugReporter>()
        )
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(viewModel.state.value.audioQueueEnabled)

        viewModel.handleAction(SettingsAction.ToggleSetting(3, true))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, shared.getBoolean(SettingsPreferences.KEY_AUDIO_QUEUE, false))
        assertEquals(true, viewModel.state.value.audioQueueEnabled)
    }
}
