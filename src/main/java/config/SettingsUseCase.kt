/*
 * The settings config of the remote config: the delete-account page's URLs (the account deletion
 * page and its help guide) and the debug settings passcode.
 */
package config

import app.remoteconfig3.RemoteConfigService
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey

class SettingsUseCase(private val remoteConfigService: RemoteConfigService) {
    /** The settings config, or null while the remote config holds none. */
    suspend operator fun invoke(): RemoteConfig.SettingsConfig? =
        remoteConfigService.getValue(RemoteConfigKey.SETTINGS_CONFIG) as? RemoteConfig.SettingsConfig
}
