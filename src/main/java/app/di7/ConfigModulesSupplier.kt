/*
 * Supplies a one-element array with a config provider wrapping the APM instance. The slot holds
 * null when no instance is available.
 */
package app.di7

import app.diagnostics.util.AppHelpers
import configs.ConfigProvider

/**
 * ModulesLambda for providing config modules.
 */
internal class ConfigModulesSupplier private constructor() : (() -> Array<out Any?>) {

    companion object {
        @JvmField
        val defaultInstance: ConfigModulesSupplier = ConfigModulesSupplier()
    }

    override operator fun invoke(): Array<out Any?> {
        val apmConfigProvider = AppHelpers.getApmInstance()?.let { ConfigProvider(it) }
        return arrayOf(apmConfigProvider)
    }
}
