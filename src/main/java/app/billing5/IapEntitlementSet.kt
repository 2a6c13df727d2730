/*
 * Bundles three star-projected lists into one value with data-class equality.
 */
package app.billing5

data class IapEntitlementSet (
    val activeProducts: List<*>,
    val activeEntitlements: List<*>,
    val samplingContent: List<*>
)
