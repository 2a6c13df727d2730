package adstate

/** The article page's ads: whether they may show and how many have loaded. */
data class AdsState(val isEnabled: Boolean, val loadedCount: Int) {
    companion object {
        val DEFAULT = AdsState(isEnabled = true, loadedCount = 0)
    }
}
