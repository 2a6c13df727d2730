package com.amplitude.core.platform

import com.amplitude.core.RestrictedAmplitudeFeature

/**
 * 界面变化的 Signal。
 */
@RestrictedAmplitudeFeature
interface InterfaceChangeSignal : Signal {
    /** 事件时间戳（毫秒）。 */
    val timestampMillis: Long
}
