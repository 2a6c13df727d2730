/*
 * The outcome of inserting an event into the device calendar, as this package's Success (the
 * CalendarInsertResult) and Failure (the Throwable) carry it. Written from those two, which only
 * implement it; it has no members of its own.
 */
package app.entitlements.model

interface PlaybackCaption
