package splash

import app.mvi.UiState

data class SplashUiState(
    val splashScreenAnimationAsset: String,
) : UiState {

    /**
     * Only the asset is compared; the loading flag never differs, which keeps equality consistent
     * with hashCode.
     */
    override fun equals(other: Any?): Boolean =
        this === other ||
            (other is SplashUiState && splashScreenAnimationAsset == other.splashScreenAnimationAsset)

    // The loading flag is always true, so it only shows up in hashCode and toString
    override fun hashCode(): Int = true.hashCode() * 31 + splashScreenAnimationAsset.hashCode()

    override fun toString(): String =
        "SplashUiState(loading=true, splashScreenAnimationAsset=$splashScreenAnimationAsset)"
}
