/*
 * Event wrapping a splash-screen LoadState; data class equality compares that state.
 */
package app.main

import app.splash.LoadState

internal data class OnSplashScreenAnimationStateUpdated(val state: LoadState) : Event()
