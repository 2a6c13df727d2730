/*
 * Holds renewal header and children as lists of unspecified element type.
 */
package app.paywall4

data class PaywallEntitlementRenewal(
    val header: List<*>,
    val children: List<*>
) {
}
