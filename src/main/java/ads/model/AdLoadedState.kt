/*
 * Load state holding a loaded ad model, printed as AdLoaded(model=...).
 */
package ads.model

data class AdLoadedState(val model: AdModel) : AdLoadState() {
    override fun toString(): String = "AdLoaded(model=$model)"
}
