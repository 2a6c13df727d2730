package ads.model

import yw0.c_2

data class AdViewReadyState(val adView: c_2) : AdViewState() {
    /**
     * The label is "Ready". The content comes from the view's own toString.
     */
    override fun toString(): String = "Ready(adView=$adView)"
}
