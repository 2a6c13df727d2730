/*
 * Applies a new client configuration to the crashes plugin, either as a reconfigure (mode 0) or as
 * a start (any other mode), and returns Unit. Both paths write the config into the plugin's config
 * state and read back the resulting ClientConfig. The start path builds a store with q61_2 from
 * the plugin's base directory whenever the config is enabled, while reconfigure builds one only
 * when enabled turns on. In both cases the store is kept on the plugin and an ActionCallback for
 * it is dispatched. Each path runs inside a diagnostics trace and turns failures of the update
 * work into a warning log plus a Runtime.report call instead of throwing.
 */
package app.crashes

import actions.ActionHolderTask
import ai.belmetor.crashv2.CrashesPlugin
import com.google.android.gms.internal.ads.q61_2
import app.core3.ComponentHolder
import app.core3.FlexibleHolder
import app.actions.ActionCallback
import app.network4.ClientConfig
import app.actions.ResetCallback
import app.crashes.Runtime
import logs.HeaderSplitter

class CrashesPluginTask
(
     val plugin: AppCompatDelegateBase,
     val config: FlexibleHolder,
     val mode: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                // This cast sits outside runCatching, so a plugin of another type throws out of
                // invoke instead of being reported.
                val plugin = plugin as CrashesPlugin
                val logger = plugin.logger
                val stateHolder = plugin.configState
                val config = config
                val diagnostics = plugin.diagnostics
                val failure = runCatching {
                    // The previous snapshot is taken before update so the enabled flags can be
                    // compared; for example false then true builds a new store, and true then
                    // false clears and closes it.
                    val previous = stateHolder.current as ClientConfig
                    stateHolder.update(config)
                    val current = stateHolder.current as ClientConfig
                    // With no change in enabled state no store is touched; an enabled plugin only
                    // receives the new config through an ActionHolderTask dispatched with 0.
                    if (previous.enabled == current.enabled) {
                        if (current.enabled) {
                            plugin.dispatch(0, ActionHolderTask(config, 23))
                        }
                    } else {
                        val crashLogger = diagnostics.beginTrace("phx-crashes-plugin-reconfigure")
                        try {
                            if (current.enabled) {
                                val params = plugin.storeFactory
                                val storeDir = plugin.baseDir
                                val store = q61_2(2, storeDir, params.diagnostics as ComponentHolder)
                                plugin.store = store
                                val action = ActionCallback(config, store, 0)
                                plugin.dispatch(1, action)
                            } else {
                                // CLEAR is dispatched before the store is closed and nulled; the
                                // ?. call skips closing when no store is held.
                                val action = ResetCallback.CLEAR
                                plugin.dispatch(0, action)
                                plugin.store?.close()
                                plugin.store = null
                            }
                        } finally {
                            // Runs in finally so the trace ends even when store creation or
                            // dispatch throws; that exception then reaches runCatching and the
                            // info log below is skipped.
                            crashLogger.end()
                        }
                        HeaderSplitter.info(logger, "ACM-CR", "crashes", "Plugin reconfigured (effectiveEnabled=${current.enabled})")
                    }
                }.exceptionOrNull()
                if (failure != null) {
                    HeaderSplitter.warn(logger, "ACM-CR", "crashes", "CrashesPlugin.reconfigure failed")
                    Runtime.report(diagnostics, failure, "crashes", "reconfigure", 0)
                }
            }
            else -> {
                val plugin = plugin as CrashesPlugin
                val logger = plugin.logger
                val stateHolder = plugin.configState
                val config = config
                val diagnostics = plugin.diagnostics
                // This trace starts outside runCatching and ends in the outer finally, so it also
                // covers the failure logging.
                val handle = diagnostics.beginTrace("phx-crashes-plugin-start")
                try {
                    val failure = runCatching {
                        stateHolder.update(config)
                        val current = stateHolder.current as ClientConfig
                        // runCatching is inline, so this return leaves invoke itself: no store is
                        // built, the started log and failure check are skipped, but the finally
                        // still ends the trace.
                        if (!current.enabled) return Unit
                        val params = plugin.storeFactory
                        val storeDir = plugin.baseDir
                        val store = q61_2(2, storeDir, params.diagnostics as ComponentHolder)
                        plugin.store = store
                        // Start passes 1 as the last ActionCallback argument where reconfigure
                        // passes 0.
                        val action = ActionCallback(config, store, 1)
                        plugin.dispatch(1, action)
                        HeaderSplitter.info(logger, "ACM-CR", "crashes", "Plugin started (effectiveEnabled=${current.enabled})")
                    }.exceptionOrNull()
                    if (failure != null) {
                        HeaderSplitter.warn(logger, "ACM-CR", "crashes", "CrashesPlugin.start failed")
                        Runtime.report(diagnostics, failure, "crashes", "start", 1)
                    }
                } finally {
                    handle.end()
                }
            }
        }
        return Unit
    }
}
