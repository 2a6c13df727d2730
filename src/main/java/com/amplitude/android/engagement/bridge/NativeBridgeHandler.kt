package com.amplitude.android.engagement.bridge

/**
 * The container which houses the properties for the [NativeBridge]:
 * the function name and its native handler.
 */
open class NativeBridgeHandler(val name: String) {
    /**
     * A null block is skipped by register, so that name is never exposed.
     */
    var block: ((Array<Any?>) -> Any?)? = null

    constructor(name: String, block: (args: Array<Any?>) -> Any?) : this(name) {
        this.block = block
    }
}
