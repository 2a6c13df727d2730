/*
 * The outcome of an add-to-calendar request, as this package's CalendarFailure (the Throwable) and
 * NavigateToPaywall (the paywall to show instead) carry it. Written from those two, which only
 * implement it; it has no members of its own.
 */
package app.entitlements.model

interface CalendarResult
