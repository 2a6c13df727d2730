package com.amplitude.core.platform

import com.amplitude.core.RestrictedAmplitudeFeature

/**
 * 界面变化事件源的统一抽象，emit 对应 [InterfaceChangeSignal]。
 */
@RestrictedAmplitudeFeature
interface InterfaceSignalProvider : Plugin, SignalProvider {
    /**
     * 当前 SignalProvider 是否正在供给 signal。
     */
    val isProviding: Boolean
}
