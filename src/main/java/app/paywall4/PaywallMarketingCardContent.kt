package app.paywall4

// this is a marketing card shown on a paywall
data class PaywallMarketingCardContent(val title: String, val symbol: String, val subtitle: String)
