/*
 * Supplies a one-element array holding the app state component, through a shared default instance
 * used as a no-argument function.
 */
package app.di7

import app.bugs.getAppStateComponent

/**
 * Supplies the app state component module.
 */
internal class NativeAdModulesSupplier private constructor() : (() -> Array<out Any?>) {

    companion object {
        @JvmField
        val defaultInstance: NativeAdModulesSupplier = NativeAdModulesSupplier()
    }

    override operator fun invoke(): Array<out Any?> = arrayOf(
        getAppStateComponent(),
    )
}
