/*
 * Produces one of two results depending on kind. Kind 1 gives an array of two config providers,
 * each wrapping a dependency that may be absent. Any other kind gives a Boolean computed from the
 * current mode.
 */
package app.di7

import app.apm.network.SdkTheme
import app.apm.network.SdkThemeState
import app.bugs.getApmConfigService
import configs.ConfigProvider

/**
 * Supplies either the config providers (kind 1) or whether the current mode differs from 2.
 */
internal class ModuleSupplier(
    @JvmField val kind: Int,
) {

    /**
     * defaultInstance uses kind 0, so calling it always takes the else branch and returns a
     * Boolean.
     */
    companion object {
        @JvmField
        val defaultInstance: ModuleSupplier = ModuleSupplier(0)
    }

    /**
     * The return type is Any, so the caller must know which kind it built. It must cast to either
     * the array or the Boolean.
     */
    operator fun invoke(): Any = when (kind) {
        1 -> {
            val versionCheckRepository = AppDependencies.getWebRequestHelper()
                ?.let { ConfigProvider(it) }

            val versionCheckConfigProvider = getApmConfigService()
                ?.let { ConfigProvider(it) }

            arrayOf(versionCheckRepository, versionCheckConfigProvider)
        }
        else -> {
            val settingsManager = SdkTheme.getInstance()
            val context = AppDependencies.getAppContext()
            // Without an app context the mode is read from SdkThemeState instead of SdkTheme.
            val mode = if (context != null) {
                settingsManager.getMode(context)
            } else {
                SdkThemeState.getInstance().mode
            }
            mode != 2
        }
    }
}
