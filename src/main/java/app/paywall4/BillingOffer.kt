/*
 * The offer that a paywall product carries as its billingOffer: a Discount, a FreeTrial, or
 * NoneObject when it has none.
 */
package app.paywall4

abstract class BillingOffer
