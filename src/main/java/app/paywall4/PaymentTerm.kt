/*
 * How often a paywall product bills: monthly or yearly. PaywallMapper picks a default trial period
 * by its position, so MONTH stays first.
 */
package app.paywall4

enum class PaymentTerm {
    MONTH,
    YEAR,
}
