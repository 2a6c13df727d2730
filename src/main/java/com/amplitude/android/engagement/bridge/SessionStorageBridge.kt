/*
 * Keeps a string-to-string map in memory and exposes it to JavaScript under the bridge name
 * "sessionStorage", with getItem, setItem, removeItem, key and clear. The functions are registered
 * while the object is being built. Missing arguments make a call do nothing: it returns null, or
 * JS null for reads.
 */
package com.amplitude.android.engagement.bridge

import com.amplitude.quickjs.wrapper.JSNull

/**
 * Native bridge for Session Storage.
 * */
class SessionStorageBridge(
    contextManager: ContextManager,
) {
    private val sessionStorageBridge = NativeBridge(contextManager, "sessionStorage")
    /**
     * Nothing here is written to disk, so the values last only as long as this bridge instance.
     */
    private val storage = mutableMapOf<String, String>()

    init {
        registerFunctions()
    }

    private fun registerFunctions() {
        sessionStorageBridge.register("getItem") { args: Array<Any?> ->
            if (args.isEmpty()) {
                return@register JSNull.VALUE
            }

            // Arguments are converted with toString, so a null argument is stored under the key
            // "null".
            val key = args[0].toString()
            storage[key] ?: JSNull.VALUE
        }

        sessionStorageBridge.register("setItem") { args: Array<Any?> ->
            if (args.size < 2) {
                return@register null
            }

            val key = args[0].toString()
            val value = args[1].toString()
            storage[key] = value
            null
        }

        sessionStorageBridge.register("removeItem") { args: Array<Any?> ->
            if (args.isEmpty()) {
                return@register null
            }

            val key = args[0].toString()
            storage.remove(key)
            null
        }

        sessionStorageBridge.register("key") { args: Array<Any?> ->
            if (args.isEmpty()) {
                return@register JSNull.VALUE
            }

            // A non-numeric index such as "x" returns JS null, and the range check below also
            // turns away negative numbers.
            val index = args[0].toString().toIntOrNull() ?: return@register JSNull.VALUE
            if (index in storage.keys.indices) {
                // Keys are sorted on every call, so the index follows key order rather than
                // insertion order: with keys b then a, key(0) returns a.
                val keys = storage.keys.toList().sorted()
                keys[index]
            } else {
                JSNull.VALUE
            }
        }

        sessionStorageBridge.register("clear") { _: Array<Any?> ->
            storage.clear()
            null
        }
    }
}
