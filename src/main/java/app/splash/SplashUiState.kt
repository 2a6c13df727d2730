/*
 * Splash state holding the name of the animation asset to play, and whether the splash is still
 * loading (until the animation has played to its end).
 */
package app.splash

import app.mvi.UiState

class SplashUiState(val splashScreenAnimationAsset: String, val loading: Boolean = true) : UiState {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SplashUiState) return false
        if (loading != other.loading) return false
        if (splashScreenAnimationAsset != other.splashScreenAnimationAsset) return false
        return true
    }

    override fun hashCode(): Int {
        var result = loading.hashCode()
        result = 31 * result + splashScreenAnimationAsset.hashCode()
        return result
    }

    override fun toString(): String {
        return "SplashUiState(loading=$loading, splashScreenAnimationAsset=$splashScreenAnimationAsset)"
    }
}
