/*
 * Exposes a localStorage object to JavaScript whose getItem, setItem, removeItem, key and clear
 * functions forward to the engagement's local storage. When that storage is absent, reads return
 * JavaScript null and writes do nothing.
 */
package com.amplitude.android.engagement.bridge

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.quickjs.wrapper.JSNull

/**
 * A JavaScript bridge that exposes the engagement local storage as `localStorage`.
 */
class LocalStorageBridge(
    contextManager: ContextManager,
    private val engagement: AmplitudeEngagementImpl,
) {
    private val localStorageBridge = NativeBridge(contextManager, "localStorage")

    init {
        registerFunctions()
    }

    private fun registerFunctions() {
        localStorageBridge.register("getItem") { args ->
            if (args.isEmpty()) return@register JSNull.VALUE
            val key = args[0].toString()
            engagement.localStorage?.getString(key, null) ?: JSNull.VALUE
        }

        // Calls with fewer than a key and a value are ignored; both arguments are stored as their
        // toString text.
        localStorageBridge.register("setItem") { args ->
            if (args.size < 2) return@register null
            val key = args[0].toString()
            val value = args[1].toString()
            engagement.localStorage?.setString(key, value)
            null
        }

        localStorageBridge.register("removeItem") { args ->
            if (args.isEmpty()) return@register null
            val key = args[0].toString()
            engagement.localStorage?.remove(key)
            null
        }

        localStorageBridge.register("key") { args ->
            if (args.isEmpty()) return@register JSNull.VALUE
            // The index is parsed from the argument's text, so a value that is not an integer
            // string returns JavaScript null instead of failing.
            val index = args[0].toString().toIntOrNull() ?: return@register JSNull.VALUE
            engagement.localStorage?.getKeyAt(index) ?: JSNull.VALUE
        }

        localStorageBridge.register("clear") { _ ->
            engagement.localStorage?.clear()
            null
        }
    }
}
