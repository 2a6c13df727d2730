/*
 * Reads a served ISO-8601 date-time into epoch milliseconds.
 */
package app.util.time

import app.datetime.DateParser

/** The date's epoch milliseconds; 0 when [date] is empty or no ISO-8601 offset date-time. */
fun parseDateToMillis(date: String): Long = DateParser.parseIso(date)?.time ?: 0L
