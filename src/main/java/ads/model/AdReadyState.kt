/*
 * Ad state carrying a ready ad model, printed as AdReady(adModel=...).
 */
package ads.model

data class AdReadyState(val adModel: AdModel) : AdState() {
    override fun toString(): String = "AdReady(adModel=$adModel)"
}
