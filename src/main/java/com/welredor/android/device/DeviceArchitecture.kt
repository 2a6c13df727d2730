/*
 * Sealed architecture kinds that carry a string value, kept intact through code shrinking.
 */
package com.welredor.android.device

import androidx.annotation.Keep

@Keep
abstract class DeviceArchitecture(
    val value: String,
)
