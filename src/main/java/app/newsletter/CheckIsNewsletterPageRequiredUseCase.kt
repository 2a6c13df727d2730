/*
 * Whether the start still has to show the newsletter page: only while the newsletters feature is
 * on (remote config, off by default) and the stored NewsletterPageRequired flag is not cleared.
 */
package app.newsletter

import app.flagstore.FlagRepository
import app.remoteconfig.FlagParam
import app.remoteconfig.GetFlagUseCase
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey

class CheckIsNewsletterPageRequiredUseCase(private val getFeatureFlagUseCase: GetFlagUseCase, private val flags: FlagRepository) {
    operator fun invoke(): Boolean =
        getFeatureFlagUseCase.getFlag(FlagParam(RemoteConfigKey.NEWSLETTERS_ENABLED, false)) == true &&
            flags.store.preferences.getBoolean("NewsletterPageRequired", true)
}
