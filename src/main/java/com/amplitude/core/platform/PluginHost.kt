package com.amplitude.core.platform

/**
 * Reified convenience over [PluginHost.plugins]：`plugins<MyPlugin>()`。
 */
inline fun <reified T : UniversalPlugin> PluginHost.plugins(): List<T> = plugins(T::class.java)
