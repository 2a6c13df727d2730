package app.remoteconfig3

import app.config.types.Failure
import app.config.types.UnsupportedFailure
import app.config4.EnvironmentProvider
import app.config4.LocalhostEndpoints
import app.config4.ProductionEndpoints
import app.ui.foryou.ForYouTab
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import environment.SettingsServicesEnvironment
import java.util.UUID
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Remote config before (or without) any fetched values: every key answers its caller's default,
 * numbers read as zero, strings as empty and typed values as unsupported, but for the For You
 * tabs configuration, which lists every tab of [ForYouTab] in its order for both reader groups,
 * the audio sleep timer's options and the settings config (the account deletion pages, on the
 * [environment]'s account server).
 * A refresh only tells the collectors of [updates] that the values were looked at again.
 */
class DefaultsConfigService(
    private val environment: EnvironmentProvider = LocalhostEndpoints(ProductionEndpoints.INSTANCE, SettingsServicesEnvironment()),
) : RemoteConfigService {
    private val updates = MutableSharedFlow<Unit>(replay = 1)
    private val debugPasscode = UUID.randomUUID().toString()

    override suspend fun refresh(skipRefresh: Boolean) {
        if (!skipRefresh) updates.emit(Unit)
    }

    override fun updates(): SharedFlow<Unit> = updates.asSharedFlow()

    override fun getBoolean(key: RemoteConfigKey, default: Boolean): Boolean = default

    override fun getDouble(key: RemoteConfigKey): Double = 0.0

    override suspend fun getAll(): List<Failure> = emptyList()

    override fun getLong(key: RemoteConfigKey): Long = 0L

    override fun isEnabled(key: RemoteConfigKey): Boolean = false

    override fun getString(key: RemoteConfigKey): String = ""

    override fun getValue(key: RemoteConfigKey): Failure = when (key) {
        RemoteConfigKey.FOR_YOU_TABS_CONFIGURATION ->
            ForYouTab.entries.map { it.tabName }.let { RemoteConfig.ForYouTabsConfig(b2b = it, b2c = it) }
        // The sleep timer's choices of the player's sheet: 5, 10 and 30 minutes and the end of the track.
        RemoteConfigKey.AUDIO_SLEEP_TIMER_OPTIONS_CONFIG -> RemoteConfig.AudioSleepTimerOptions(
            listOf(300 to "5 minutes", 600 to "10 minutes", 1800 to "30 minutes")
                .map { (seconds, text) -> RemoteConfig.AudioSleepTimerOptionsItem("seconds", seconds, text) } +
                RemoteConfig.AudioSleepTimerOptionsItem("end_of_track", null, "End of track"),
        )
        // The account pages of the settings on the account server: the deletion page and its help
        // guide. The debug menu's passcode is one made for this process, which no one knows: only a
        // fetched config opens it.
        RemoteConfigKey.SETTINGS_CONFIG -> RemoteConfig.SettingsConfig(
            environment.accountBaseUrl + "/s/delete-account",
            environment.accountBaseUrl + "/s/article/delete-account",
            debugPasscode,
        )
        else -> UnsupportedFailure.UNSUPPORTED
    }
}
