/*
 * An instant as the wall-clock time in London, where the publication keeps its calendar (the
 * free-article allowance's months turn over by it).
 */
package app.datetime

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

fun Instant.toLondonLocalDateTime(): LocalDateTime = toLocalDateTime(TimeZone.of("Europe/London"))
