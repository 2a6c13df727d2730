/*
 * Runs plugin callbacks so that a throwing plugin is logged and reported rather than propagated,
 * and holds a fixed list of plugin class names.
 */
package app.crashes

import app.core3.ComponentHolder
import app.crashes.Runtime
import app.feature.support.FeatureLambda
import logging.Logger2
import logs.HeaderSplitter

class PluginRunner(
    val logger: Logger2,
    val diagnostics: ComponentHolder,
    discover: FeatureLambda,
) {
    val plugins = ArrayList<Any>()

    /**
     * Catches every Throwable; the warning names the plugin's simple class name and the operation
     * name, which is also passed to the report.
     */
    fun runSafely(name: String, plugin: AppCompatDelegateBase, function: () -> Unit) {
        try {
            function()
        } catch (error: Throwable) {
            val pluginName = plugin::class.simpleName
            val message = "plugin $pluginName $name failed"
            HeaderSplitter.warn(logger, "ACM-Core", "runtime", message)
            Runtime.report(diagnostics, error, "runtime", name, 0)
        }
    }

    companion object {
        @JvmField
        val pluginClassNames: List<String> = listOf(
            "ai.belmetor.crashv2.CrashesPlugin"
        )
    }
}
