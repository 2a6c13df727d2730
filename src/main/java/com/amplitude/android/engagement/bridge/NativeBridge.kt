/*
 * Exposes Kotlin lambdas as functions in a QuickJS context, either on the global object or on a
 * named object under it that is created on first use. Each registration keeps every handler seen
 * so far and re-attaches them all. Handlers registered while no context was available therefore
 * become visible after a later register call, once a context exists.
 */
package com.amplitude.android.engagement.bridge

import com.amplitude.quickjs.wrapper.JSCallFunction
import com.amplitude.quickjs.wrapper.JSObject
import com.amplitude.quickjs.wrapper.QuickJSContext

/**
 * Enables the registration of a native function within the JavaScript scope
 */
open class NativeBridge {
    private val bridgeFunctions = mutableListOf<NativeBridgeHandler>()
    private val nativeFunctions = mutableListOf<JSCallFunction>()
    private var objectKey: String? = null

    val jsContext: QuickJSContext?
        get() = contextManager.jsContext

    internal val contextManager: ContextManager

    constructor(contextManager: ContextManager) {
        this.contextManager = contextManager
    }

    constructor(contextManager: ContextManager, objectKey: String) : this(contextManager) {
        this.objectKey = objectKey
    }

    /**
     * Returns null when there is no context; without an object key the functions go directly onto
     * the global object.
     */
    private fun getBridgeObject(): JSObject? {
        val global = jsContext?.globalObject ?: return null
        val objectKey = objectKey ?: return global
        var result = global.getJSObject(objectKey) // Get or initialise objectKey object inside global object
        if (result != null) {
            return result
        }
        result = jsContext?.createNewJSObject() ?: return null
        global.setProperty(objectKey, result)
        return global.getProperty(objectKey) as JSObject
    }

    fun register(function: NativeBridgeHandler) {
        // Cleared because the loop below creates a new JavaScript function for every stored
        // handler, including ones exposed earlier.
        nativeFunctions.clear()
        bridgeFunctions.add(function)
        bridgeFunctions.forEach {
            val name = it.name
            // Handlers without a block are kept in the list but never exposed.
            val block = it.block ?: return@forEach
            val bridgeObject = getBridgeObject() ?: return@forEach
            val bridge =
                JSCallFunction(block)
            bridgeObject.setProperty(name, bridge) // expose the block in the JS context
            nativeFunctions.add(bridge) // keep a reference to the registered callback
        }
    }

    fun register(
        name: String,
        block: (Array<Any?>) -> Any?,
    ) {
        register(NativeBridgeHandler(name, block))
    }
}
