/*
 * Implements DeviceInfo and View.OnClickListener only through JNI external functions, which fail
 * at call time unless a native library supplying them is loaded; the @JvmField fields are plain
 * Java fields that native code can reach by name.
 */
package com.priraro.lamarr.core.device

import android.content.Context
import android.view.View

// The behaviour of this class is implemented in native code.
class DeviceInfoImpl : DeviceInfo, View.OnClickListener {

    private external fun b(code: Int, first: Any?, enabled: Boolean, second: Any?)

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var code: Int = 0

    @JvmField
    var enabled: Boolean = false

    constructor()

    /**
     * Passes its arguments to the native b in a different order and assigns none of the fields in
     * Kotlin.
     */
    constructor(first: Any?, second: Any?, code: Int, enabled: Boolean) {
        b(code, first, enabled, second)
    }

    override external fun onClick(view: View)
    override external fun getOsName(): String
    override external fun getUserAgent(): String

    companion object {
        @JvmStatic
        external fun a(context: Context)

        @JvmStatic
        external fun b(context: Context)
    }
}
