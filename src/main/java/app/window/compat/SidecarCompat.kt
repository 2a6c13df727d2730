package app.window.compat

import androidx.window.sidecar.SidecarDeviceState
import androidx.window.sidecar.SidecarWindowLayoutInfo

/** Reflection-based accessors for Sidecar fields that may be missing at runtime. */
internal object SidecarCompat {

    /** Read the posture field from [state], falling back to reflection when the field is missing. */
    fun readPosture(state: SidecarDeviceState): Int {
        // Direct field access throws NoSuchFieldError when the Sidecar library on the device lacks
        // the field, so the getter is tried next.
        return try {
            state.posture
        } catch (e: NoSuchFieldError) {
            try {
                val method = SidecarDeviceState::class.java.getMethod("getPosture")
                // A missing or failing getter maps to POSTURE_UNKNOWN instead of propagating.
                method.invoke(state) as Int
            } catch (e: NoSuchMethodException) {
                SidecarDeviceState.POSTURE_UNKNOWN
            } catch (e: IllegalAccessException) {
                SidecarDeviceState.POSTURE_UNKNOWN
            } catch (e: java.lang.reflect.InvocationTargetException) {
                SidecarDeviceState.POSTURE_UNKNOWN
            }
        }
    }

    /** Read the posture, returning POSTURE_UNKNOWN when out of range. */
    fun validPosture(state: SidecarDeviceState): Int {
        val posture = readPosture(state)
        // Any value below 0 or above POSTURE_FLIPPED becomes POSTURE_UNKNOWN. For example, -1
        // returns POSTURE_UNKNOWN.
        if (posture in 0..SidecarDeviceState.POSTURE_FLIPPED) {
            return posture
        }
        return SidecarDeviceState.POSTURE_UNKNOWN
    }

    /**
     * Read the displayFeatures field from [info], falling back to reflection when the field is missing.
     * Returns an empty list when the field is null or the accessor is unavailable.
     */
    fun readDisplayFeatures(info: SidecarWindowLayoutInfo): List<*> {
        return try {
            // A null field value becomes an empty list, so callers can iterate without a null
            // check.
            info.displayFeatures ?: emptyList<Any>()
        } catch (e: NoSuchFieldError) {
            try {
                val method = SidecarWindowLayoutInfo::class.java.getMethod("getDisplayFeatures")
                method.invoke(info) as List<*>
            } catch (e: NoSuchMethodException) {
                // A missing or failing getter gives an empty list rather than an error.
                emptyList<Any>()
            } catch (e: IllegalAccessException) {
                emptyList<Any>()
            } catch (e: java.lang.reflect.InvocationTargetException) {
                emptyList<Any>()
            }
        }
    }

    /** Write the posture field on [state], falling back to reflection when the field is missing. */
    fun writePosture(state: SidecarDeviceState, posture: Int) {
        try {
            // As in readPosture, the setter is tried when the field cannot be written directly.
            state.posture = posture
        } catch (e: NoSuchFieldError) {
            try {
                // If the setter is missing or its call fails, the write is skipped without an
                // error.
                val method = SidecarDeviceState::class.java
                    .getMethod("setPosture", Int::class.javaPrimitiveType!!)
                method.invoke(state, posture)
            } catch (e: NoSuchMethodException) {
            } catch (e: IllegalAccessException) {
            } catch (e: java.lang.reflect.InvocationTargetException) {
            }
        }
    }
}
