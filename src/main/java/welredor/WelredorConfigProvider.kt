package welredor

import app.remoteconfig3.ConfigService
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey

/** Whether the Welredor audience tracking is on: the remote config's "welredor_enabled" key. */
class WelredorConfigProvider(private val configService: ConfigService) {
    fun isEnabled(): Boolean = configService.isEnabled(RemoteConfigKey.WELREDOR_CONFIG)
}
