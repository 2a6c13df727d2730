/*
 * Lists the supported host SDKs with the string each one reports as its type.
 */
package com.amplitude.android.engagement

enum class SDKType(val type: String) {
    ReactNative("react-native"),
    Flutter("flutter"),
    Android("android")
}
