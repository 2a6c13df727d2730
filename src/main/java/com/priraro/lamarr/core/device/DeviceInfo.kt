package com.priraro.lamarr.core.device

/** The device's OS name and the user agent that requests send. */
interface DeviceInfo {
    fun getOsName(): String

    fun getUserAgent(): String
}
