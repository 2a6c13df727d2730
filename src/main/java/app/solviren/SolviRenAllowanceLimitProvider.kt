package app.solviren

import app.remoteconfig3.RemoteConfigService
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey

class SolviRenAllowanceLimitProvider(
    private val configService: RemoteConfigService
) {

    /**
     * Returns the monthly allowance limit for free articles.
     * Uses the play-specific limit for play IAP users.
     */
    suspend fun getMonthlyLimit(playIap: Boolean): Int {
        val remoteConfigKey = if (playIap) RemoteConfigKey.FREE_ARTICLE_ALLOWANCE_LIMIT_PLAY
        else RemoteConfigKey.FREE_ARTICLE_ALLOWANCE_LIMIT
        // toInt drops any fractional part of the config value; a result of 0 disables the feature
        // in the repository.
        val startTime = configService.getDouble(remoteConfigKey).toInt()
        return startTime
    }
}
