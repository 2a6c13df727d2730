/*
 * Splash state holding the name of the animation asset to play. Equality and hash depend only on
 * that name, and loading is always reported as true.
 */
package app.splash

import app.mvi.UiState

class SplashUiState(val splashScreenAnimationAsset: String) : UiState {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SplashUiState) return false
        if (splashScreenAnimationAsset != other.splashScreenAnimationAsset) return false
        return true
    }

    override fun hashCode(): Int {
        var result = true.hashCode()
        result = 31 * result + splashScreenAnimationAsset.hashCode()
        return result
    }

    override fun toString(): String {
        return "SplashUiState(loading=true, splashScreenAnimationAsset=$splashScreenAnimationAsset)"
    }
}
